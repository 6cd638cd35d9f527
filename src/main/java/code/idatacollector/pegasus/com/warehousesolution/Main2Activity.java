/*
 * Builds the home screen from two lists read for Global.User_Id: getFormsKey gives the labels
 * shown and getFormsValue the form ids, matched by position. A tap on row n therefore opens
 * SecondActivity with the id at index n under "f_id". The query, RFID and profile buttons each
 * start another screen on top of home. Only logout finishes home, returning to the login screen.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.List;

/**
 * Home after login: the forms this user may open, and the ways to the query analyzer, the RFID
 * tag finder and the profile, and out.
 */
public class Main2Activity extends AppCompatActivity {
    ListView lst_forms;
    List<String> arrFormName;
    List<String> arrFormId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.title_home));
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Main2Activity.this));

        DBHandler db = new DBHandler(this);
        arrFormName = db.getFormsKey(Global.User_Id);
        // Both lists must have the same length and order: a shorter id list makes a tap on a later
        // row throw, and a different order opens the wrong form.
        arrFormId = db.getFormsValue(Global.User_Id);
        lst_forms = findViewById(R.id.lst_forms);
        lst_forms.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arrFormName));
        lst_forms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Main2Activity.this, SecondActivity.class);
                intent.putExtra("f_id", arrFormId.get(position));
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Main2Activity.this, QueryAnalyzer.class));
            }
        });
        findViewById(R.id.btn_rfid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Main2Activity.this, RFIDFindActivity.class));
            }
        });
        findViewById(R.id.btn_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Main2Activity.this, ProfileActivity.class);
                // "profile" marks the call from home, against "login" from the login screen.
                intent.putExtra("flag", "profile");
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Main2Activity.this, LoginActivity.class);
                // With CLEAR_TOP, a login screen already in the task has the screens above it
                // closed instead of a second copy being stacked; finish then also removes home.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
