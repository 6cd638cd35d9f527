/*
 * Shows the result of a raw SQL query, passed in the launching intent, as a grid of white cells on
 * a black table. A floating button exports the same query to a CSV file on a background thread.
 * onCreate reads the extras, runs the query once for the column-name header, then walks every row,
 * giving each row the id parsed from its first column. Tapping a row builds a DELETE statement for
 * that id and opens dialog, whose Delete choice runs it and restarts this activity with the same
 * extras so the grid is rebuilt. query, strTableName and f_id are kept in fields because export,
 * dialog and onBackPressed all reuse them.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import au.com.bytecode.opencsv.CSVWriter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

public class TableActivity extends AppCompatActivity {

    /**
     * Serves the grid query, export and the DELETE statement sent from dialog.
     */
    DBHandler db;
    TableRow tableRow;
    HorizontalScrollView hsv;
    ScrollView sv;
    /**
     * Result of export as read by the export thread: "success" or the empty string.
     */
    String rsltcsv;
    /**
     * r counts the table rows added so far, header included, and decides whether a row shows
     * column names.
     */
    int r, c;
    SQLiteDatabase db1;
    String strTableName = "";
    /**
     * Holds the id of the last tapped row as text.
     */
    String strRecordId = "";
    String f_id;
    String query;
    LinearLayout ll;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);
        // Installs ExceptionHandler as the default handler for uncaught exceptions on every thread
        // of the process, the export thread included.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(TableActivity.this));
        db=new DBHandler(this);
        // The intent must carry extras, or getExtras() returns null here. query is run as raw SQL
        // for both the grid and the CSV, and tablename names the table for DELETE and the CSV
        // file.
        query = getIntent().getExtras().getString("query", null);
        strTableName = getIntent().getExtras().getString("tablename", null);
        f_id =  getIntent().getExtras().getString("f_id", null);
        sv = new ScrollView(this);

        hsv = new HorizontalScrollView(this);

        ll = new LinearLayout(this);

        ll.setOrientation(LinearLayout.VERTICAL);



        FloatingActionButton fab=new FloatingActionButton(this);
        fab.setImageResource(R.drawable.cvs_exports);
        fab.setBackgroundColor(Color.parseColor("#ffffff"));

        ll.addView(fab);
        // Replaces the inflated layout with ll, so the screen is the button on top and, once it is
        // added at the end of onCreate, the scrolling table below it.
        setContentView(ll);
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                progressDialog = new ProgressDialog(TableActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("");
                // The dialog is not cancelable, so it blocks the screen until one of the three
                // branches below dismisses it.
                progressDialog.show();

                // export does file and database work, so it runs on its own thread; toasts are
                // posted back with runOnUiThread so they show from the UI thread.
                Thread timerThread = new Thread() {
                    public void run() {
                        try {
                            rsltcsv=export();
                            // export returns the empty string rather than null on failure, so
                            // equals never sees null and any failure takes the error branch.
                            if(rsltcsv.equals("success")) {
                                progressDialog.dismiss();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), getString(R.string.exp_msg), Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                            else {
                                progressDialog.dismiss();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), getString(R.string.exp_err), Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any exception escaping export also dismisses the dialog and shows
                            // the error toast.
                            progressDialog.dismiss();
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getApplicationContext(), getString(R.string.exp_err), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                };
                timerThread.start();


            }

        });
        db=new DBHandler(this);

        // db1 serves only the grid query and is closed at the end of onCreate; export opens its
        // own handle.
        db1 = db.getWritableDatabase();
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.MATCH_PARENT);


        TableLayout tl = new TableLayout(this);
        tl.setBackgroundColor(Color.BLACK);
        // Each cell has a 1-pixel margin inside a black row on a black table, so the black showing
        // between white cells draws the grid lines; weight 1 shares spare width evenly.
        TableRow.LayoutParams lp1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT
                , 1.0f
        );
        lp1.setMargins(1, 1, 1, 1);
        lp1.weight = 1;
        int i=0;
        r=0;
        c=0;
        int value1;
        // cu holds the whole result and is read twice: first for column names, then for the data
        // rows.
        Cursor cu = db1.rawQuery(query, null);
        if (cu != null ) {
            cu.moveToFirst();
        }
        // The header is built only if the query returned at least one row, so an empty result
        // leaves the table with no header at all.
        if(cu.moveToFirst()) {
            // header row with the column names
            tableRow=new TableRow(this);
            // r is 0 here, so the header row gets id 0 and every cell takes its column name.
            tableRow.setId(r);
            tableRow.setBackgroundColor(Color.BLACK);
            tableRow.setMinimumHeight(80);
            // inner for loop
            for(int j=0;j<cu.getColumnCount();j++) {

                TextView tv = new TextView(this);
                tv.setBackgroundColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                // Only header cells get a fixed width of 100.
                tv.setWidth(100);

                String val1= Integer.toString(r);
                String val2=Integer.toString(j);
                String v= val1.concat(val2);
                // value1 joins row and column numbers as digits, e.g. r=1, j=2 gives "12" and then
                // 12; it is only logged.
                value1 = Integer.parseInt(v);
                Log.d("TAG", "-___>"+value1);

                // check whether title or rows
                if(r==0) {
                    // for title
                    Log.d("TAAG", "set Column Headers");
                    tv.setText(cu.getColumnName(j));

                }
                else {

                    // for rows
                    tv.setText(cu.getString(j).toString()); 	//Fetch only row values

                }

                tableRow.addView(tv,lp1);
            }
            tl.addView(tableRow, tableParams);
            // After the header r is 1, so data rows take the else branch below.
            r++;
        }


        if(cu != null) {
            cu.moveToFirst();
        }
        // Rewinds to the first row so the data pass starts at row one, because the header pass
        // read only column names.
        if(cu.moveToFirst()) {


            // outer for loop
            do {

                tableRow=new TableRow(this);
                tableRow.setBackgroundColor(Color.BLACK);
                // inner for loop
                for(int j=0;j<cu.getColumnCount();j++) {

                    TextView tv = new TextView(this);
                    tv.setBackgroundColor(Color.WHITE);
                    tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                    String val1= Integer.toString(r);
                    String val2=Integer.toString(j);
                    String v= val1.concat(val2);
                    value1 = Integer.parseInt(v);
                    Log.d("TAG", "-___>"+value1);

                    // check whether title or rows
                    if(r==0) {
                        // for title
                        Log.d("TAAG", "set Column Headers");
                        tv.setText(cu.getColumnName(j));

                    }
                    else {

                        // for rows: the first column is used as the row id
                        if(j==0){
                            // A first-column value such as "42" makes the row's view id 42. Text
                            // that is not an integer, or null, throws and leaves the row with
                            // NO_ID, which is -1.
                            try {
                                tableRow.setId(Integer.parseInt(cu.getString(j).toString()));
                            }catch (Exception e)
                            {
                                // no id to delete by
                                tableRow.setId(View.NO_ID);
                            }
                        }


                        tv.setText(cu.getString(j)); 	//Fetch only row values

                    }

                    tableRow.addView(tv,lp1);

                    // The listener is set again for each column of the row, but every copy is the
                    // same and reads the id from the tapped row view at tap time.
                    tableRow.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            int value2 =  v.getId();
                            strRecordId = value2 + "";
                            // The id is quoted into the statement, e.g. row id 42 in table items
                            // gives DELETE FROM items WHERE _id = '42'. The column is always named
                            // _id, whatever the query selected.
                            String strQuery = "DELETE FROM  "+strTableName+"  WHERE  _id = '"+value2+"'";
                            Toast.makeText(getApplicationContext()," " + strQuery, Toast.LENGTH_SHORT).show();
                            dialog(value2, strQuery);
                        }

                    });
                }
                tl.addView(tableRow, tableParams);
                r++;
            } while (cu.moveToNext());
        }
        // Closed only after both passes, since the cells hold strings already copied out of it.
        cu.close();
        db1.close();

        // The table scrolls sideways inside hsv, and hsv scrolls vertically inside sv, so both
        // wide and long results fit.
        hsv.addView(tl);

        sv.addView(hsv);

        ll.addView(sv);

    }//--onCreate--

    /**
     * Writes the query result to the table name plus .csv in the external storage root, replacing
     * any earlier file of that name. The header comes from getColumnNames, then one line per row
     * with each column read as a string. Returns "success" only after the writer and cursor close;
     * any exception is logged and leaves the empty string.
     */
    private String export() {
        String str="";
        SQLiteDatabase db = this.db.getWritableDatabase();
        Cursor curCSV;

        // The empty child name makes exportDir the storage root itself.
        File exportDir = new File(Environment.getExternalStorageDirectory(), "");
        if (!exportDir.exists())
        {
            exportDir.mkdirs();
        }

        File file = new File(exportDir, strTableName+".csv");
        try
        {
            file.createNewFile();
            CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
            curCSV = db.rawQuery(query, null);
            csvWrite.writeNext(curCSV.getColumnNames());
            // A fresh cursor starts before the first row, so moveToNext visits every row including
            // the first; an empty result writes only the header.
            while(curCSV.moveToNext())
            {
                ArrayList<String> arrStr = new ArrayList<>();
                int columncount = curCSV.getColumnCount();
                for( int i = 0; i < columncount ; i++)
                {
                    arrStr.add(curCSV.getString(i));
                }
                String[] arr = arrStr.toArray(new String[arrStr.size()]);
                csvWrite.writeNext(arr);
            }
            csvWrite.close();
            curCSV.close();
            str = "success";
        }
        catch(Exception sqlEx)
        {
            Log.e("MainActivity", sqlEx.getMessage(), sqlEx);
        }
        return str;

    }



    /**
     * Offers Edit, Delete and Cancel for a tapped row, matching the choice by its text.
     */
    private void dialog(final int r_id, final String sql) {
        final CharSequence[] items = {"Edit", "Delete", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(TableActivity.this);
        builder.setTitle(getString(R.string.alert_operation));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Delete")) {
                    // After sql goes to db.executeDML, the activity relaunches itself with the
                    // same three extras and finishes, so the grid is rebuilt from the query rather
                    // than changed in place.
                    db.executeDML(sql);
                    Intent i1 = new Intent(TableActivity.this, TableActivity.class);
                    i1.putExtra("tablename", strTableName);
                    i1.putExtra("query", query);
                    i1.putExtra("f_id", f_id);
                    startActivity(i1);
                    finish();
                }else if (items[item].equals("Edit")) {
                    // editing is not handled here
                }else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
    /**
     * Back always opens QueryAnalyzer, whatever started this screen, and passes on only f_id.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this,QueryAnalyzer.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); // start the query analyzer on top of the task, clearing the activities above it
        i.putExtra("f_id", f_id); //pass the fields ID to the next activity
        startActivity(i);
        finish(); //remove this activity from the back stack
    }
}
