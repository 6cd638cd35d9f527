/*
 * Shows registration and company details, and chooses where back navigation goes from the "flag"
 * extra. onCreate installs the crash handler and points the toolbar arrow at LoginActivity when
 * the flag is "login", or at Main2Activity otherwise. It then fills the text views from Global and
 * from the profile table. onBackPressed reuses the flag for the same routing.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ProfileActivity extends AppCompatActivity {
    /**
     * Set in onCreate from the "flag" extra, or to "profile" when the extra is absent;
     * onBackPressed reads it later.
     */
    String flag;
    TextView txt_exp, txt_device_code, registration_id, registration_code, company_name, mobile_no, contact_person, email, country, zone, address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getString(R.string.title_profile));

        // Installed on each creation, so crash reports go through this activity until another
        // screen installs its own handler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(ProfileActivity.this));

        // Any exception in this block is ignored, and the views below are still filled.
        try {
            flag = getIntent().getStringExtra("flag");
            if (flag == null)
                flag = "profile";
            if (flag.equals("login")) {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp_mdpi);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ProfileActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TOP brings an existing LoginActivity forward and
                        // clears the activities above it; finish then removes this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
            } else {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp_mdpi);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ProfileActivity.this, Main2Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        } catch (Exception ex){}

        registration_id = findViewById(R.id.txt_registration_id);
        registration_code = findViewById(R.id.txt_registration_code);
        company_name = findViewById(R.id.txt_company_name);
        mobile_no = findViewById(R.id.txt_mobile);
        contact_person = findViewById(R.id.txt_contact_person);
        email = findViewById(R.id.txt_email);
        country = findViewById(R.id.txt_country_name);
        zone = findViewById(R.id.txt_zone_name);
        address = findViewById(R.id.txt_address);
        txt_device_code = findViewById(R.id.txt_device_code);
        txt_exp= findViewById(R.id.txt_exp);
        // These two values come from Global, not the database, so they are shown even when the
        // profile query fails.
        txt_device_code.setText(Global.DeviceNo);
        registration_id.setText(Global.Reg_Id);
        try {
            // Columns are read by position: 1 registration code, 3 company, 4 contact person, 5
            // email, 6 mobile, 7 address, 8 country, 9 zone and 10 into txt_exp. Columns 0 and 2
            // are not shown.
            String countQuery = "select * from profile ";

            DBHandler db = new DBHandler(this);
            SQLiteDatabase db1 = db.getWritableDatabase();
            Cursor cursor = null;

            cursor = db1.rawQuery(countQuery, null);

            if (cursor != null) {
                cursor.moveToFirst();
            }
            // False on an empty table, so the views keep their layout text. With several rows,
            // each pass overwrites the views, so two rows leave the second row's values on screen.
            if (cursor.moveToFirst()) {
                do {
                    // Both results are discarded; only the reads inside setText reach the screen.
                    cursor.getString(0);
                    cursor.getString(1);
                    registration_code.setText(cursor.getString(1));
                    company_name.setText(cursor.getString(3));
                    contact_person.setText(cursor.getString(4));
                    email.setText(cursor.getString(5));
                    mobile_no.setText(cursor.getString(6));
                    address.setText(cursor.getString(7));
                    country.setText(cursor.getString(8));
                    zone.setText(cursor.getString(9));
                    txt_exp.setText(cursor.getString(10));
                } while (cursor.moveToNext());
            }
            // Reached only if no read threw. An exception above jumps to the empty catch, and
            // views set before it keep their values.
            cursor.close();
            db1.close();
            db.close();
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // If flag is null, equals throws and the empty catch leaves the back press with no
            // effect.
            if (flag.equals("login")) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, Main2Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (Exception ignored){

        }
    }
}
