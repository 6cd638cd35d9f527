/*
 * Lets the user build a SELECT over one of the app's data tables and hands it to TableActivity.
 * setTableSpinner lists the tables, leaving out internal ones. Choosing a table runs setFields
 * twice, once for the column checklist and once for the group-by checklist, and refills the field
 * spinner. The aggregate and field spinners store their picks in spAgg and spFild. Submit combines
 * these values, looks up the table's form_id in form, and starts TableActivity with the table
 * name, the form id and the SQL text.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class QueryAnalyzer extends AppCompatActivity  {

    private DBHandler dbhandler;
    /**
     * Column names of the last table passed to setFields; each call rebuilds the list, which backs
     * the field spinner.
     */
    private ArrayList<String> spn_fields;
    private ArrayList<String> tbls;
    private String selected;
    /**
     * Position 0, "Select", means a plain column list with no aggregate; the other two entries
     * become the aggregate function name.
     */
    private String[] Aggrigate = {"Select","Sum", "Count"};
    private Spinner spn_agg,spn_tbl_nam,spn_field_name;
    /**
     * Built by a separate setFields call from group, so ticks in one checklist do not affect the
     * other.
     */
    private ArrayList<FieldItem> field;
    private ListView listFields;
    private Button submit ;
    private CheckListAdapter liFadapter;
    private CheckListAdapter liGadapter;
    private ListView listGroupBy;
    private ArrayList<FieldItem> group;
    /**
     * Null until the aggregate spinner reports a selection; submit calls equals on it, which then
     * throws into the empty catch.
     */
    private String spAgg = null;
    private String spFild = null;
    private String f_id = null;
    ArrayList<String> fName;
    ArrayList<String> gName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_analyzer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getString(R.string.title_queryanalyzer));

        init();
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp_mdpi);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QueryAnalyzer.this, Main2Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    private void init() {
        spn_tbl_nam=findViewById(R.id.spn_tbl);
        spn_agg=findViewById(R.id.spn_agg);
        spn_field_name=findViewById(R.id.spn_field);
        listFields = findViewById(R.id.tbl_fields);
        listGroupBy = findViewById(R.id.tbl_grpby);
        submit =findViewById(R.id.submit);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(QueryAnalyzer.this));

        dbhandler = new DBHandler(getApplicationContext());
        tbls = setTableSpinner();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception, such as a null adapter before a table is chosen or a null spAgg,
                // ends the click silently with no navigation.
                try {
                    fName = new ArrayList<>();
                    gName = new ArrayList<>();

                    // _id is always the first column, so with no boxes ticked the plain query is
                    // "Select _id From t"; ticking the _id box as well lists it twice.
                    fName.add("_id");
                    for (int cnt = 0; cnt < liFadapter.getCount(); cnt++) {
                        if (field.get(cnt).getChk()) {
                            fName.add(field.get(cnt).getFieldName());
                        }
                    }
                    // Ticks come from group but names come from field. Both lists hold the same
                    // table's columns in the same order, so index cnt names the same column in
                    // each.
                    for (int cnt = 0; cnt < liGadapter.getCount(); cnt++) {
                        if (group.get(cnt).getChk()) {
                            gName.add(field.get(cnt).getFieldName());
                        }
                    }
                    // The table name is bound as a parameter rather than joined into the text.
                    String Query = "SELECT form_id  FROM form where table_name = ?";


                    DBHandler db = new DBHandler(QueryAnalyzer.this);
                    SQLiteDatabase db1 = db.getWritableDatabase();
                    Cursor cursor = null;

                    // If no form row matches, f_id is null. With several matches, the last one is
                    // kept.
                    f_id = null;
                    cursor = db1.rawQuery(Query, new String[]{String.valueOf(selected)});

                    if (cursor.moveToFirst()) {
                        do {

                           f_id = cursor.getString(0);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    db1.close();
                    db.close();
                    String strSQL;
                    if(spAgg.equals("Select")) {
                        // Example: fName [_id, qty] with table stock gives "Select [_id, qty] From
                        // stock", which becomes "Select _id, qty From stock" once the brackets are
                        // removed below.
                        strSQL = "Select " + fName + " From " + selected;
                    }else {
                        // Example: fName [_id, qty] with Sum over price, gName [zone] and table
                        // stock gives "Select _id, qty, Sum(price) From stock Group By zone" once
                        // the brackets are removed; with no group-by column there is no Group By.
                        strSQL = "Select " + fName +", "+ spAgg +"("+ spFild +") From " + selected + (gName.isEmpty() ? "" : " Group By " + gName);
                    }
                            // f_id may be null here when no form row matched; it is passed on as
                            // is.
                            final Intent i = new Intent(QueryAnalyzer.this, TableActivity.class);
                                       i.putExtra("tablename", selected);
                                       i.putExtra("f_id", f_id);
                            // strip the brackets of the list's toString form
                            strSQL = strSQL.replace("[", "");
                            // Like the line above, this removes every bracket in the string,
                            // including any inside a table or column name.
                            strSQL = strSQL.replace("]", "");

                                       i.putExtra("query",strSQL);
                                      startActivity(i);
                }catch (Exception ex)
                {}
            }
        });

        // Empty listener: a tap on a row does nothing here.
        listFields.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
            }
        });

        // Built once from the table names read at startup, so tables created later do not appear
        // until the activity is recreated.
        final ArrayAdapter<String> tbl_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, tbls);
        spn_tbl_nam.setAdapter(tbl_adapter);
        spn_tbl_nam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a table replaces both checklists with fresh, unticked items, so earlier
                // ticks are lost.
                selected = parent.getItemAtPosition(position).toString();
                field = setFields(selected);
                liFadapter = new CheckListAdapter(getApplicationContext(), field);
                listFields.setAdapter(liFadapter);
                liFadapter.notifyDataSetChanged();

                // This second setFields call also refills the field spinner, ending with the same
                // column list as the first call.
                group = setFields(selected);
                liGadapter = new CheckListAdapter(getApplicationContext(), group);
                listGroupBy.setAdapter(liGadapter);
                liGadapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final ArrayAdapter<String> tbl_aggAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Aggrigate);
        spn_agg.setAdapter(tbl_aggAdapter);
        spn_agg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spAgg = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spn_field_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Until the field spinner reports a pick, spFild is null, and with an aggregate
                // chosen it is joined into the SQL as the text "null".
                spFild = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Always returns to Main2Activity and clears the activities above it.
        Intent i=new Intent(this,Main2Activity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
    /**
     * Reads column names from the table's first row; LIMIT 1 keeps the loop to one pass, because
     * otherwise each row would add the columns again. For example, a table with 3 columns and some
     * rows gives 3 unticked items. An empty table has no first row, so the method returns an empty
     * list and leaves the field spinner empty.
     */
    private ArrayList<FieldItem> setFields(String selected) {
        SQLiteDatabase db = dbhandler.getReadableDatabase();
        ArrayList<FieldItem> arrColName = new ArrayList<>();
        spn_fields = new ArrayList<>();
        String sql = "SELECT * FROM " + selected + " LIMIT 1";
        Cursor ti = db.rawQuery(sql, null);
        int count = ti.getColumnCount();
        FieldItem fldItem = null;
        if (ti.moveToFirst()) {
            do {
                for (int i = 0; i < count; i++) {
                    fldItem = new FieldItem();
                    final String itma = ti.getColumnName(i);
                    spn_fields.add(itma);
                    fldItem.setFieldName(itma);
                    fldItem.setChk(false);
                    arrColName.add(fldItem);
                }
            }
            while (ti.moveToNext());
        }
        final ArrayAdapter<String> fildAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spn_fields);
        spn_field_name.setAdapter(fildAdapter);

        ti.close();
        // Later calls to getReadableDatabase or getWritableDatabase on the same helper open the
        // database again.
        db.close();
        return arrColName;
    }

    /**
     * Lists the names of the tables in sqlite_master other than the excluded internal ones, in
     * cursor order. With none left, the spinner is empty and selected is never set.
     */
    private ArrayList<String> setTableSpinner() {
        ArrayList<String> arrTblNames = new ArrayList<>();
        SQLiteDatabase db = dbhandler.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' and name not in ('android_metadata','profile','db_table','table_field','user','form','menu','user_permission','lookup','lookup_advance','lookup_result','form_update','form_update_where','form_object','sqlite_sequence','form_insert')", null);
        if (c.moveToFirst()) {
            while ( !c.isAfterLast() ) {
                arrTblNames.add(c.getString(c.getColumnIndex("name")));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return arrTblNames;
    }


}
