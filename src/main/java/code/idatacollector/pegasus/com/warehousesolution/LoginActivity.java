/*
 * Routes the launch: when CheckDatabse returns 0 or Global.status is not "IN", it opens the setup
 * screen and finishes before any layout is set. Otherwise it builds the login form, installs the
 * crash handler and shows Global.Company_Name. On Login it checks the two fields in order, then
 * the credentials with LoginCheck, and on a result of 1 replaces itself with the home screen. One
 * DBHandler serves both the start-up check and every login attempt.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The launcher. A device that is not registered goes to FirstSettingActivity; otherwise the user
 * logs in offline against the synced user table. A crash report handed on by ExceptionHandler
 * under the "logs" extra is shown here.
 */
public class LoginActivity extends AppCompatActivity {
    EditText edt_user, edt_password;
    TextView txt_company, txt_error, txt_logs;
    Button btn_login, btn_profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DBHandler db = new DBHandler(this);
        db.getCompanyName();
        if (db.CheckDatabse() == 0 || !Global.status.equals("IN")) {
            Intent intent = new Intent(LoginActivity.this, FirstSettingActivity.class);
            startActivity(intent);
            finish();
            // The return stops onCreate from going on to set the layout and the handlers of an
            // activity that is already finishing.
            return;
        }
        setContentView(R.layout.activity_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.title_login));
        // Installed only after the registration check, so a crash during that check does not reach
        // this handler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(LoginActivity.this));

        txt_company = findViewById(R.id.txt_company);
        edt_user = findViewById(R.id.edt_user);
        edt_password = findViewById(R.id.edt_password);
        txt_error = findViewById(R.id.txt_error);
        txt_logs = findViewById(R.id.txt_logs);
        btn_login = findViewById(R.id.btn_login);
        btn_profile = findViewById(R.id.btn_profile);

        txt_company.setText(Global.Company_Name);
        String strLogs = getIntent().getStringExtra("logs");
        if (strLogs != null) {
            txt_logs.setText(strLogs);
        }

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the user name is trimmed; the password is compared exactly as typed, so
                // leading or trailing spaces count.
                String strUser = edt_user.getText().toString().trim();
                String strPassword = edt_password.getText().toString();
                // Cleared on every press, so a failed-login message does not stay up next to a
                // later empty-field error.
                txt_error.setText("");
                if (strUser.length() == 0) {
                    edt_user.setError(getString(R.string.err_user));
                } else if (strPassword.length() == 0) {
                    edt_password.setError(getString(R.string.err_password));
                } else if (db.LoginCheck(strUser, strPassword) == 1) {
                    Intent intent = new Intent(LoginActivity.this, Main2Activity.class);
                    startActivity(intent);
                    finish();
                } else {
                    txt_error.setText(getString(R.string.err_login));
                }
            }
        });

        btn_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ProfileActivity.class);
                // Home passes "profile" under the same key, so the profile screen can tell its two
                // callers apart.
                intent.putExtra("flag", "login");
                startActivity(intent);
            }
        });
    }
}
