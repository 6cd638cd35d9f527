/*
 * Builds an edit screen for one stored record, laying out every view from form-definition tables
 * (form, form_object, form_insert, form_update, form_update_where and the three lookup tables).
 * onCreate reads the record by _id, loads the insert and update field mappings, then walks the
 * form_object rows to create headers, labelled edit boxes filled from the record's columns, lookup
 * result views and buttons. Pressing Enter in an edit box may run a lookup query that fills the
 * result views, then moves focus to the next form object, or writes an UPDATE when the box is the
 * last one. A button click counts matching rows and inserts or updates, then clears and refocuses
 * fields; UpdateTable reports the outcome and opens SecondActivity.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

/**
 * Activity whose content is generated at run time; the fields below carry state from onCreate into
 * the key and click listeners it installs, which run later on the UI thread.
 */
public class EditActivity extends AppCompatActivity {
    TextView txtHeader;
    Button btn_edit;
    LinearLayout li;
    /**
     * f_id, table_name and r_id are copied from the launching Intent in onCreate; f_id and r_id
     * are read again inside the listeners when saving.
     */
    String f_id, table_name ,r_id, serverData, strMyTable, strListSQL;
    TableRow tableRow;
    TextView tltxt;
    String str = "";
    int result = 0;
    /**
     * strLookQuery is rebuilt on every lookup; strLookAdvanceQuery is the same text plus a
     * placeholder for each bound value and is the string actually executed.
     */
    String strLookQuery = "", strLookAdvanceQuery = "";
    /**
     * strTableName comes from the form row and is the target of every UPDATE and INSERT built
     * later, while table_name only selects the record being edited.
     */
    String strOpertion = "", strFormName = "", strTableName = "", strSELECTLIST = "";
    /**
     * arrInsert pairs a column name with the array_id of the form object whose edit box supplies
     * its value, in form_insert order; both the Enter save and the button insert walk it.
     */
    ArrayList<FormInsert> arrInsert;
    ArrayList<FormUpdate> arrUpdate;
    ArrayList<FormSelect> arrFormSelect;
    /**
     * arrUpdate supplies the SET columns and arrUpdateWhere the condition parts of the button's
     * UPDATE; each condition part is joined as operator, field and operand, then a bound value.
     */
    ArrayList<FormUpdateWhere> arrUpdateWhere;
    /**
     * Set to true while reading form_update rows, so it is true only when the form has at least
     * one update mapping.
     */
    boolean IsUpdate;

    /**
     * Both counters start at the same value and step by two per lookup result row; LookUpIndex
     * produces the ids stored in the edit box, LookUpMirror the ids given to the views created for
     * them. Example: for two result rows LookUpIndex records 10001 and 10003, and LookUpMirror
     * assigns 10000 and 10002 to the labels and 10001 and 10003 to the result views, so the stored
     * ids point at the result views.
     */
    int LookUpIndex = 10000, LookUpMirror = 10000;

    /**
     * Runs once per screen: reads the edited record and all form-definition rows with one writable
     * database handle, then creates views in form_object order and attaches listeners that reuse
     * that handle and the cursors' results.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp_mdpi);
        // The toolbar arrow leaves this screen for Main2Activity and finishes this one, the same
        // as the Back key handled in the edit box listener.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EditActivity.this, Main2Activity.class);
                startActivity(i);
                EditActivity.this.finish();

            }
        });
        txtHeader = findViewById(R.id.texttoolbar);
        li = findViewById(R.id.abc);




        Intent intent = getIntent();
        // The extras are read under the keys "f_id", "tablename" and "r_id1"; the form id drives
        // every definition query and the record id selects the row to edit.
        f_id = intent.getStringExtra("f_id");
        table_name = intent.getStringExtra("tablename");
        r_id = intent.getStringExtra("r_id1");

        tltxt = findViewById(R.id.texttoolbar);
        DBHandler db = new DBHandler(this);
        // One handle serves every query here and in the listeners; it is final so the anonymous
        // listeners can capture it, while the DBHandler itself is used for executeDML.
        final SQLiteDatabase db1 = db.getWritableDatabase();


        // A table name cannot be bound as a parameter, so it is quoted with quoteIdentifier and
        // only the _id value is passed as an argument.
        final String strEditSQL = "SELECT * FROM " + quoteIdentifier(table_name) +" Where " + "_id" + " = ?";

        final String strSQLForm = "SELECT * FROM form  WHERE form_id = ?";
        final String strSQLFormObject = "SELECT * FROM form_object  WHERE form_id = ?";
        final String strSQLForInsert = "SELECT * FROM form_insert  WHERE form_id = ?";
        final String strSQLFormLookUp1 = "SELECT * FROM lookup  WHERE form_id = ?";
        // These two base queries have no WHERE clause yet; " WHERE lookup_id = ?" is appended once
        // the lookup id of a field is known.
        final String strSQLFormLookUpResult1 = "SELECT * FROM lookup_result ";
        final String lookAdvanceSelect = "SELECT * FROM lookup_advance ";

        final String strSQLFormUpdate = "SELECT * FROM form_update WHERE  form_id = ?";
        final String strSQLFormUpdateWHERE = "SELECT * FROM form_update_where WHERE  form_id = ?";
        final String[] formArgs = new String[]{f_id};




        // This cursor stays open until the end of onCreate; its columns are consumed one by one as
        // text objects are created.
        final Cursor curEditRecord = db1.rawQuery(strEditSQL, new String[]{r_id});
        Cursor curFormInsert = db1.rawQuery(strSQLForInsert,formArgs);
        if (curFormInsert != null) {
            curFormInsert.moveToFirst();
        }

        arrInsert = new ArrayList<FormInsert>();
        // Each form_insert row gives the column name in position 1 and the form object array_id in
        // position 2; the cursor is closed only when it had rows.
        if (curFormInsert.moveToFirst()) {
            do {
                FormInsert objFI = new FormInsert();
                objFI.setFieldName(curFormInsert.getString(1));
                objFI.setObjectId(curFormInsert.getInt(2));
                arrInsert.add(objFI);
            } while (curFormInsert.moveToNext());
            curFormInsert.close();
        }

        //Update
        arrUpdate = new ArrayList<FormUpdate>();
        arrUpdateWhere = new ArrayList<FormUpdateWhere>();
        Cursor curFormUpdate = db1.rawQuery(strSQLFormUpdate, formArgs);
        Cursor curFormUpdateWhere = db1.rawQuery(strSQLFormUpdateWHERE, formArgs);
        if (curFormUpdate != null) {
            curFormUpdate.moveToFirst();
        }
        // form_update rows use columns 2 and 3; their where rows are only read when at least one
        // update row exists, otherwise arrUpdateWhere stays empty and the button takes the insert
        // path.
        if (curFormUpdate.moveToFirst()) {
            do {
                IsUpdate=true;
                FormUpdate objFU = new FormUpdate();
                objFU.setFieldName(curFormUpdate.getString(2));
                objFU.setObjectId(curFormUpdate.getInt(3));
                arrUpdate.add(objFU);
            } while (curFormUpdate.moveToNext());
            curFormUpdate.close();
            if (curFormUpdateWhere != null) {
                curFormUpdateWhere.moveToFirst();
            }
            if (curFormUpdateWhere.moveToFirst()) {
                do {
                    FormUpdateWhere objFUW = new FormUpdateWhere();
                    // Columns 2 to 5 give operator, field name, operand and object array_id,
                    // concatenated later in that order before a placeholder bound to that object's
                    // edit box text.
                    objFUW.setOperator(curFormUpdateWhere.getString(2));
                    objFUW.setFieldName(curFormUpdateWhere.getString(3));
                    objFUW.setOperand(curFormUpdateWhere.getString(4));
                    objFUW.setObjectId(curFormUpdateWhere.getInt(5));
                    arrUpdateWhere.add(objFUW);
                } while (curFormUpdateWhere.moveToNext());
                curFormUpdateWhere.close();
            }
        }
        curFormUpdate.close();
        curFormUpdateWhere.close();


        final Cursor curForm = db1.rawQuery(strSQLForm, formArgs);
        final Cursor curFormObject = db1.rawQuery(strSQLFormObject, formArgs);
        if (curForm != null) {
            curForm.moveToFirst();
        }
        // Form name and target table come from columns 2 and 3; if several rows match the form id,
        // the last row's values remain.
        if (curForm.moveToFirst()) {
            do {
                strFormName = curForm.getString(2);
                strTableName = curForm.getString(3);
            } while (curForm.moveToNext());
            curForm.close();
        }

        //Initalize Select Array
        arrFormSelect = new ArrayList<FormSelect>();
        if (!strSELECTLIST.equals("")) {
            strSELECTLIST = strSELECTLIST + " FROM " + " " + strTableName;
        }


        // EditIndex starts at 1, so column 0 of the record is skipped and each text object takes
        // the next column: the first text object shows column 1, the second column 2, so text
        // objects must be defined in the table's column order. checkFlag is declared outside the
        // object loop, so its value carries from one form object to the next.
        int checkFlag = 0, EditIndex = 1;
            String strLookUpId = "";
        if (curEditRecord != null) {
            curEditRecord.moveToFirst();
        }

        if (curFormObject != null) {
            curFormObject.moveToFirst();
        }
        if (curFormObject.moveToFirst()) {
            do {

                // Column 2 of form_object selects which kind of view is created; column 0 is its
                // _id, which becomes the view id.
                final String strType = curFormObject.getString(2);
                // A header is a single text view: text from column 4, color from column 10 with
                // black when empty, and size from column 18 with 25 when empty.
                if (strType.equals("header")) {
                    MyTextView mtv;
                    mtv = new MyTextView(getApplicationContext());
                    mtv.setId(curFormObject.getInt(0));
                    mtv.setText(curFormObject.getString(4).toString());
                    if (curFormObject.getString(10).toString().equals("")) {
                        mtv.setTextColor(Color.parseColor("#000000"));
                    } else {
                        mtv.setTextColor(Color.parseColor(curFormObject.getString(10).toString()));
                    }
                    if (curFormObject.getString(18).toString().equals("")) {
                        mtv.setTextSize(25f);
                    } else {
                        mtv.setTextSize(Float.parseFloat(curFormObject.getString(18)));
                    }
                    li.addView(mtv);
                } else if (strType.equals("text")) {
                    MyTextView mtv;
                    mtv = new MyTextView(getApplicationContext());
                    // The label id is the object id with the digits 01 appended, so object 57 gets
                    // label id 5701 while its edit box uses 57 itself.
                    mtv.setId(Integer.parseInt(curFormObject.getInt(0) + "" + "01"));
                    mtv.setText(curFormObject.getString(4).toString());
                    if (curFormObject.getString(10).toString().equals("")) {
                        mtv.setTextColor(Color.parseColor("#000000"));
                    } else {
                        mtv.setTextColor(Color.parseColor(curFormObject.getString(10).toString()));
                    }
                    if (curFormObject.getString(18).toString().equals("")) {
                        mtv.setTextSize(25f);
                    } else {
                        mtv.setTextSize(Float.parseFloat(curFormObject.getString(18)));
                    }
                    li.addView(mtv);
                    MyEditText met;
                    met = new MyEditText(getApplicationContext());
                    // The edit box id equals the form_object _id, which is how the listeners and
                    // save code find it again with findViewById.
                    met.setId(curFormObject.getInt(0));

                    met.setText(curEditRecord.getString(EditIndex));
                    EditIndex = EditIndex + 1;

                    // Column 13 equal to "1" marks a lookup field; its lookup table, key field,
                    // returned columns and extra conditions are loaded into the edit box.
                    if (curFormObject.getString(13).equals("1")) {
                        met.setIsLookUp(1);

                        // The subquery limits lookup rows to those whose object matches this form
                        // object's array_id; the form id is bound and the _id is inserted as a
                        // number read from the cursor.
                        final String strSQLFormLookUp = strSQLFormLookUp1 + " AND object IN ( SELECT  array_id  FROM form_object  WHERE   _id = '" + curFormObject.getInt(0) + "')";
                        Cursor cussorLookUP = db1.rawQuery(strSQLFormLookUp, formArgs);
                        if (cussorLookUP != null) {
                            cussorLookUP.moveToFirst();
                        }
                        // When several lookup rows match, the last one sets the table, key field
                        // and strLookUpId used for the result queries below.
                        if (cussorLookUP.moveToFirst()) {
                            do {
                                strLookUpId = cussorLookUP.getString(0);
                                met.setLookUpTable(cussorLookUP.getString(3));
                                met.setLookUpField(cussorLookUP.getString(4));
                                checkFlag = 1;

                            } while (cussorLookUP.moveToNext());
                            cussorLookUP.close();
                        }

                        // Result and advance rows are loaded only after a lookup row has been
                        // found, since both queries are keyed by strLookUpId.
                        if (checkFlag == 1) {

                            final String strSQLFormLookUpResult = strSQLFormLookUpResult1 + " WHERE lookup_id = ?";

                            final String strSQLFormLookUpAdvance = lookAdvanceSelect + " WHERE lookup_id = ?";

                            final Cursor cussorLookUPResult = db1.rawQuery(strSQLFormLookUpResult, new String[]{strLookUpId});

                            final Cursor cussorLookUPAdvance = db1.rawQuery(strSQLFormLookUpAdvance, new String[]{strLookUpId});

                            String strLookUpField = "";
                            String strLookUpType = "";
                            String strLookUpLabel = "";
                            String strLookID= "";
                            strLookQuery = "SELECT ";
                            if (cussorLookUPResult != null) {
                                cussorLookUPResult.moveToFirst();
                            }
                            // Each result row appends its returned column, type and label to
                            // comma-separated lists and reserves a view id. Example: starting from
                            // 10000 with two rows, strLookID becomes "10001,10003," and
                            // LookUpIndex ends at 10004.
                            do {

                                LookUpIndex = LookUpIndex + 1;
                                strLookID = strLookID + LookUpIndex + ",";
                                strLookUpField = strLookUpField + cussorLookUPResult.getString(1) + ",";
                                strLookUpType = strLookUpType + cussorLookUPResult.getString(2) + ",";
                                strLookUpLabel = strLookUpLabel + cussorLookUPResult.getString(3) + ",";
                                strLookQuery = strLookQuery + cussorLookUPResult.getString(1) + ",";
                                LookUpIndex = LookUpIndex + 1;


                            } while (cussorLookUPResult.moveToNext());
                            cussorLookUPResult.close();


                            // Drops the trailing comma; this query is rebuilt from the stored
                            // return columns when Enter is pressed.
                            strLookQuery = strLookQuery.substring(0, strLookQuery.length() - 1);

                            strLookQuery = strLookQuery + " FROM  " + strTableName + "  WHERE " + met.getLookUpField() + " = ";

                            // String.split discards trailing empty strings, so "10001,10003,"
                            // yields two ids; the four arrays stay parallel by index because each
                            // row added one entry to each list.
                            met.setLookUpId(strLookID.split(","));

                            met.setLookUpReturn(strLookUpField.split(","));

                            met.setLookUpReturnText(strLookUpLabel.split(","));

                            met.setLookUpReturnType(strLookUpType.split(","));


                            // Advance conditions are collected into four parallel comma-separated
                            // lists: operator, field, condition text and the array_id of the
                            // object supplying the value.
                            String strLookUpAdvanceOperator = "";
                            String strLookUpAdvanceField = "";
                            String strLookUpAdvanceCond = "";
                            String strLookUpAdvanceRefObject = "";
                            if (cussorLookUPAdvance != null) {
                                cussorLookUPAdvance.moveToFirst();
                            }
                            do {

                                // A failing read for a row is ignored, leaving the lists as they
                                // were, and the loop continues with the next row.
                                try {


                                    strLookUpAdvanceOperator = strLookUpAdvanceOperator + cussorLookUPAdvance.getString(1) + ",";
                                    strLookUpAdvanceField = strLookUpAdvanceField + cussorLookUPAdvance.getString(2) + ",";
                                    strLookUpAdvanceCond = strLookUpAdvanceCond + cussorLookUPAdvance.getString(3) + ",";
                                    strLookUpAdvanceRefObject = strLookUpAdvanceRefObject + cussorLookUPAdvance.getString(4) + ",";
                                } catch (Exception E) {
                                }


                            } while (cussorLookUPAdvance.moveToNext());
                            cussorLookUPAdvance.close();




                            // With no advance rows the strings stay empty and split returns one
                            // empty element, which the Enter handler skips because its condition
                            // text has length zero.
                            met.setLookUpAdvanceOperator(strLookUpAdvanceOperator.split(","));

                            met.setLookUpAdvanceField(strLookUpAdvanceField.split(","));

                            met.setLookUpAdvanceCond(strLookUpAdvanceCond.split(","));

                            met.setLookUpAdvanceObject(strLookUpAdvanceRefObject.split(","));

                        }

                    } else {
                        met.setIsLookUp(0);
                    }

                    // Column 14 equal to "1" sets lookup mode, in which Enter skips the lookup
                    // query and only moves focus or saves.
                    if (curFormObject.getString(14).equals("1")) {
                        met.setIsLookUpMode(1);
                    } else {
                        met.setIsLookUpMode(0);
                    }

                    // Enter triggers lookup, then focus move or save; Back leaves the screen; all
                    // other keys are left to the edit box.
                    met.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            boolean handled = false;

                            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                                handled = true;
                                // Only the key-down of Enter does work; returning true for the
                                // other actions consumes the rest of the press so the work runs
                                // once per press.
                                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                                    return true;
                                }
                                try {


                                    int gId = v.getId();
                                    // The view is fetched again by its id as a MyEditText so its
                                    // lookup settings can be read.
                                    MyEditText myEdit2 = findViewById(gId);
                                    // An empty box does nothing on Enter: no lookup, no focus move
                                    // and no save.
                                    if (myEdit2.getText().length() != 0) {
                                        //for Look UP
                                        boolean IsLookUpMode = myEdit2.getIsLookUpMode() == 1;
                                        // The lookup query runs only for a lookup field that is
                                        // not in lookup mode.
                                        if (myEdit2.getIsLookUp() == 1 && myEdit2.getIsLookUpMode() != 1) {
                                            String[] arrLookUpId, arrLookUpType, arrLookUpValue,arrLookUpAdvanceField,arrLookUpAdvanceCond,arrLookUpAdvanceOperator,arrLookUpAdvanceObject;
                                            arrLookUpValue = myEdit2.getLookUpReturn();
                                            strLookQuery="SELECT ";
                                            // The select list is the stored return columns in
                                            // order, giving for example "SELECT a,b FROM t WHERE f
                                            // = ?" where the first placeholder is bound to the
                                            // typed text.
                                            for (int k = 0; k < arrLookUpValue.length; k++) {
                                                strLookQuery = strLookQuery+ arrLookUpValue[k].toString() + ",";
                                            }
                                            strLookQuery = strLookQuery.substring(0, strLookQuery.length() - 1);
                                            strLookQuery = strLookQuery + "  FROM " + " " + myEdit2.LookUpTable + "  WHERE " + myEdit2.LookUpField + " = ";
                                            strLookAdvanceQuery = strLookQuery;
                                            strLookAdvanceQuery =strLookAdvanceQuery  + " ?  ";
                                            ArrayList<String> lookArgs = new ArrayList<String>();
                                            lookArgs.add(myEdit2.getText().toString());


                                            // These arrays are parallel by index: entry i of
                                            // operator, field, condition and object belongs to the
                                            // same advance row.
                                            arrLookUpAdvanceCond=myEdit2.getLookUpAdvanceCond();
                                            arrLookUpAdvanceField=myEdit2.getLookUpAdvanceField();
                                            arrLookUpAdvanceOperator=myEdit2.getLookUpAdvanceOperator();
                                            arrLookUpAdvanceObject=myEdit2.getLookUpAdvanceObject();

                                            arrLookUpId = myEdit2.getLookUpId();
                                            arrLookUpType = myEdit2.getLookUpReturnType();

                                            int y=myEdit2.getLookUpAdvanceCond().length;
                                            {
                                                if( myEdit2.getLookUpAdvanceCond().length>0){
                                                    // Each advance row with non-empty condition text
                                                    // appends its operator, field and condition, then
                                                    // one placeholder for every form object whose
                                                    // array_id matches, and adds that edit box's text to
                                                    // lookArgs, keeping placeholders and arguments in
                                                    // the same order.
                                                    for (int i = 0; i < myEdit2.getLookUpAdvanceCond().length; i++) {

                                                    if(arrLookUpAdvanceCond[i].toString().length()>0){
                                                        strLookAdvanceQuery = strLookAdvanceQuery +" " + arrLookUpAdvanceOperator[i].toString() + " " + arrLookUpAdvanceField[i].toString() + " " + arrLookUpAdvanceCond[i].toString()+ "";

                                                        Cursor cussorLookObjectIndex = db1.rawQuery("select * from form_object WHERE form_id = ? and array_id = ?", new String[]{f_id, arrLookUpAdvanceObject[i].toString()});
                                                        if (cussorLookObjectIndex != null) {
                                                            cussorLookObjectIndex.moveToFirst();
                                                        }
                                                        do {
                                                            MyEditText myLookEdit = findViewById(Integer.parseInt(cussorLookObjectIndex.getString(0)));
                                                            strLookAdvanceQuery =strLookAdvanceQuery  + " ?  ";
                                                            lookArgs.add(myLookEdit.getText().toString());

                                                        } while (cussorLookObjectIndex.moveToNext());
                                                        cussorLookObjectIndex.close();

                                                    }
                                                    }
                                                }
                                            }






                                            // Runs the lookup with every typed value bound as an
                                            // argument.
                                            Cursor cursorLookResult = db1.rawQuery(strLookAdvanceQuery, lookArgs.toArray(new String[0]));
                                            if (cursorLookResult != null) {
                                                cursorLookResult.moveToFirst();
                                            }
                                            // Every result row is written to the lookup views; a failure clears them
                                            boolean lookUpFound = true;
                                            do {
                                                // Result column k is written to the view whose id is
                                                // entry k of the stored ids; with several result
                                                // rows each row overwrites the previous values, so
                                                // the last row is what remains shown.
                                                for (int count = 0; count < arrLookUpId.length; count++) {
                                                    try {
                                                        // Text results are set as the view's text; image
                                                        // results pass the column value to ImageLoader for
                                                        // the image view with that id, and an image failure
                                                        // is ignored without clearing anything.
                                                        if (arrLookUpType[count].equals("text")) {
                                                            MyTextView myResult = findViewById(Integer.parseInt(arrLookUpId[count].toString()));

                                                            String strValue= cursorLookResult.getString(count);
                                                            myResult.setText(strValue);
                                                        }
                                                        if (arrLookUpType[count].equals("image")) {
                                                            ImageView img = new ImageView(EditActivity.this);
                                                            try
                                                            {
                                                                ImageView imv = findViewById(Integer.parseInt(arrLookUpId[count].toString()));
                                                                ImageLoader imageLoader = new ImageLoader(getApplicationContext());
                                                                imageLoader.DisplayImage(cursorLookResult.getString(count), imv);
                                                            }catch (Exception E2){}

                                                        }

                                                    } catch (Exception E) {
                                                        // Any failure, such as reading a row when the lookup
                                                        // returned none, clears every text result, restores
                                                        // the fixed image, shows "Product Not Found" and
                                                        // closes the cursor; lookUpFound then ends the row
                                                        // loop.
                                                        for (int count1 = 0; count1 < arrLookUpId.length; count1++) {
                                                            if (arrLookUpType[count1].equals("text")) {
                                                                MyTextView myResult = findViewById(Integer.parseInt(arrLookUpId[count1].toString()));

                                                                myResult.setText("");
                                                            }
                                                            if (arrLookUpType[count1].equals("image")) {
                                                                ImageView img = new ImageView(EditActivity.this);
                                                                try
                                                                {
                                                                    ImageView imv = findViewById(Integer.parseInt(arrLookUpId[count1].toString()));
                                                                    ImageLoader imageLoader = new ImageLoader(getApplicationContext());
                                                                    imageLoader.DisplayImage("http://www.sample-vendor.example/assets/theme/img/vendor-logo.png", imv);
                                                                }catch (Exception E2){}

                                                            }

                                                        }

                                                        Toast.makeText(EditActivity.this.getApplicationContext(), "Product Not Found", Toast.LENGTH_SHORT).show();
                                                        lookUpFound = false;
                                                        cursorLookResult.close();
                                                        break;
                                                    }

                                                }
                                            } while (lookUpFound && cursorLookResult.moveToNext());
                                            // The cursor is closed here only when the catch block
                                            // has not already closed it.
                                            if (lookUpFound) {
                                                cursorLookResult.close();
                                            }


                                        }

                                        int nextId;
                                        try {
                                            // Finds the smallest form_object _id after the current
                                            // box in this form; IFNULL turns "no later object"
                                            // into 0, and the aggregate always returns one row.
                                            String strJUMPSQL = "SELECT IFNULL(Min(_id),0) as _id,type  From  form_object where _id > " + gId + "  And form_id = ?";
                                            Cursor cursorJump = db1.rawQuery(strJUMPSQL, new String[]{f_id});
                                            if (cursorJump != null) {
                                                cursorJump.moveToFirst();
                                            }
                                            if (cursorJump.moveToFirst()) {
                                                do {
                                                    nextId = cursorJump.getInt(0);
                                                    // A result of 0 means the current box is the last
                                                    // object, so Enter saves the record with an UPDATE
                                                    // built from the insert mappings.
                                                    if (nextId == 0) {
                                                        try {


                                                            int count = 0;
                                                            //To update the record

                                                            String strUpdate = "UPDATE "  + " " + strTableName + " SET ";
                                                            int iRes = 0;
                                                            // For each insert mapping the column name is
                                                            // followed by " =" and the escaped text of the
                                                            // matching edit box; two mappings give "UPDATE  t
                                                            // SET   a  ='x',  b  ='y'," before trimming.
                                                            for (count = 0; count < arrInsert.size(); count++) {
                                                                strUpdate = strUpdate + "  " + arrInsert.get(count).getFieldName()+ " ";
                                                                String strFindObject = "SELECT * FROM form_object Where Form_id = ? and array_id = ?";
                                                                Cursor curFindObject = db1.rawQuery(strFindObject, new String[]{f_id, String.valueOf(arrInsert.get(count).getObjectId())});
                                                                if (curFindObject != null) {
                                                                    curFindObject.moveToFirst();
                                                                }
                                                                do {
                                                                    MyEditText mEdit = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                                                    // sqlEscapeString wraps the text in single quotes
                                                                    // and doubles any quote inside it, so the value is
                                                                    // embedded as a literal.
                                                                    strUpdate = strUpdate + " =" + DatabaseUtils.sqlEscapeString(mEdit.getText().toString()) + ",";
                                                                } while (curFindObject.moveToNext());
                                                                curFindObject.close();
                                                            }
                                                            // Trimming first makes the comma the last character,
                                                            // which the next step removes.
                                                            strUpdate = strUpdate.trim();
                                                            strUpdate = strUpdate.substring(0, strUpdate.length() - 1);
                                                            // The record id is embedded as a quoted literal, so
                                                            // only the row opened on this screen is updated.
                                                            strUpdate = strUpdate+ " WHERE _id =  " + DatabaseUtils.sqlEscapeString(r_id);

                                                            // A positive result from executeDML leads to
                                                            // UpdateTable(1), any other to UpdateTable(9); both
                                                            // leave this screen.
                                                            iRes = db.executeDML(strUpdate);

                                                            if (iRes > 0) {
                                                                UpdateTable(1);
                                                            } else {
                                                                UpdateTable(9);
                                                            }

                                                        } catch (Exception E) {
                                                            Toast.makeText(getApplicationContext(), "Record Not Updated!", Toast.LENGTH_SHORT).show();
                                                        }

                                                    } else {
                                                        // Otherwise focus moves to the next object's view;
                                                        // findViewById may return null, for example when no
                                                        // view carries that id, and then focus stays put.
                                                        View next = findViewById(nextId);
                                                        if (next != null) {
                                                            next.requestFocus();
                                                        }
                                                    }


                                                } while (cursorJump.moveToNext());
                                                cursorJump.close();

                                            }
                                        } catch (Exception E) {

                                        }
                                    }
                                } catch (Exception E) {
                                }


                            } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                                // Back on the edit box behaves like the toolbar arrow and goes to
                                // Main2Activity.
                                handled = true;
                                Intent i = new Intent(EditActivity.this, Main2Activity.class);
                                startActivity(i);
                                EditActivity.this.finish();
                            }
                            // Returning false for other keys lets the edit box handle normal
                            // typing.
                            return handled;
                        }
                    });


                    // The edit box is added after its label so the label appears above it in the
                    // layout.
                    met.setTextColor(Color.parseColor("#000000"));
                    li.addView(met);

                    	// For a lookup field the result views are created now, right under its
                    	// edit box, with ids taken from LookUpMirror so they match the ids stored
                    	// in the box earlier.
                    	if (curFormObject.getString(13).equals("1")) {
                        if (checkFlag == 1) {
                            final String strSQLFormLookUpResult = strSQLFormLookUpResult1 + " WHERE lookup_id = ?";

                            final String lookAdvanceSql= lookAdvanceSelect +" WHERE lookup_id = ?";
                            MyTextView mtvLLabel;


                            Cursor cussorLookUPResult = db1.rawQuery(strSQLFormLookUpResult, new String[]{strLookUpId});
                            if (cussorLookUPResult != null) {
                                cussorLookUPResult.moveToFirst();
                            }
                            do {

                                // Result row columns: 2 is the type, 3 the label text, 4 the text
                                // size with 25 when empty and 5 the color with black when empty.
                                if (cussorLookUPResult.getString(2).equals("text")) {
                                    mtvLLabel = new MyTextView(getApplicationContext());
                                    // Each text result gets a label view and a result view with
                                    // consecutive ids; the result view initially shows the label
                                    // text until a lookup fills it.
                                    mtvLLabel.setId(LookUpMirror);
                                    if (cussorLookUPResult.getString(5).toString().equals("")) {
                                        mtvLLabel.setTextColor(Color.parseColor("#000000"));
                                    } else {
                                        mtvLLabel.setTextColor(Color.parseColor(cussorLookUPResult.getString(5).toString()));
                                    }
                                    if (cussorLookUPResult.getString(4).toString().equals("")) {
                                        mtvLLabel.setTextSize(25f);
                                    } else {
                                        mtvLLabel.setTextSize(Float.parseFloat(cussorLookUPResult.getString(4)));
                                    }
                                    mtvLLabel.setText(cussorLookUPResult.getString(3));
                                    li.addView(mtvLLabel);
                                    LookUpMirror = LookUpMirror + 1;


                                    MyTextView mtvLResult;

                                    mtvLResult = new MyTextView(getApplicationContext());
                                    mtvLResult.setId(LookUpMirror);
                                    mtvLResult.setText(cussorLookUPResult.getString(3));
                                    LookUpMirror = LookUpMirror + 1;
                                    li.addView(mtvLResult);
                                } else if (cussorLookUPResult.getString(2).equals("image")) {
                                    mtvLLabel = new MyTextView(getApplicationContext());
                                    mtvLLabel.setId(LookUpMirror);
                                    if (cussorLookUPResult.getString(5).toString().equals("")) {
                                        mtvLLabel.setTextColor(Color.parseColor("#000000"));
                                    } else {
                                        mtvLLabel.setTextColor(Color.parseColor(cussorLookUPResult.getString(5).toString()));
                                    }
                                    if (cussorLookUPResult.getString(4).toString().equals("")) {
                                        mtvLLabel.setTextSize(25f);
                                    } else {
                                        mtvLLabel.setTextSize(Float.parseFloat(cussorLookUPResult.getString(4)));
                                    }
                                    mtvLLabel.setText(cussorLookUPResult.getString(3));
                                    LookUpMirror = LookUpMirror + 1;
                                    li.addView(mtvLLabel);


                                    // An image result gets a label and an image view; the image
                                    // view starts with a fixed image and a lookup later replaces
                                    // it.
                                    ImageView img = new ImageView(this);

                                    img.setId(LookUpMirror);

                                    ImageLoader imageLoader = new ImageLoader(getApplicationContext());
                                    imageLoader.DisplayImage("http://www.sample-vendor.example/assets/theme/img/vendor-logo.png", img);

                                    li.addView(img);

                                    LookUpMirror = LookUpMirror + 1;

                                }


                            } while (cussorLookUPResult.moveToNext());
                            cussorLookUPResult.close();
                        }
                    }
                } else if (strType.equals("button")) {
                    // A button saves the form on click; its id is the object _id and its text and
                    // color come from columns 4 and 10.
                    Button mBut = new Button(getApplicationContext());
                    mBut.setFocusable(true);
                    mBut.setId(curFormObject.getInt(0));
                    if (curFormObject.getString(10).toString().equals("")) {
                        mBut.setTextColor(Color.parseColor("#000000"));
                    } else {
                        mBut.setTextColor(Color.parseColor(curFormObject.getString(10).toString()));
                    }
                    mBut.setText(curFormObject.getString(4).toString());
                    // The click builds an UPDATE from arrUpdate and arrUpdateWhere plus a COUNT(*)
                    // with the same conditions; no matching row leads to an INSERT from arrInsert,
                    // otherwise the UPDATE runs, and afterwards fields are cleared and focus is
                    // set.
                    mBut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int count, k;
                            int iRes;
                            ArrayList<FormUpdate> arrFUC = arrUpdate;
                            ArrayList<FormUpdateWhere> arrFUWC = arrUpdateWhere;
                            String strUpdate = "UPDATE " + strTableName + "  SET ";
                            ArrayList<String> updateArgs = new ArrayList<String>();
                            ArrayList<String> condArgs = new ArrayList<String>();
                            // Each update column gets a placeholder per matching edit box: fields
                            // a and b give "UPDATE t  SET a = ?,b = ?," with the trailing comma
                            // removed afterwards.
                            for (k = 0; k < arrFUC.size(); k++) {
                                strUpdate = strUpdate + arrFUC.get(k).getFieldName() + " = ";
                                String strFindObject = "SELECT * FROM form_object Where Form_id = ? and array_id = ?";
                                Cursor curFindObject = db1.rawQuery(strFindObject, new String[]{f_id, String.valueOf(arrFUC.get(k).getObjectId())});
                                if (curFindObject != null) {
                                    curFindObject.moveToFirst();
                                }
                                do {
                                    MyEditText mEdit = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                    strUpdate = strUpdate + "?,";
                                    updateArgs.add(mEdit.getText().toString());
                                } while (curFindObject.moveToNext());
                                curFindObject.close();
                            }
                            strUpdate = strUpdate.substring(0, strUpdate.length() - 1);

                            // The count query shares the condition text and values of the UPDATE's
                            // WHERE clause, so it counts exactly the rows the UPDATE would change.
                            String strSelectCond = "SELECT  COUNT(*) FROM " + " " + strTableName + "  WHERE  ";
                            strUpdate = strUpdate + " WHERE ";
                            // Each condition part adds its own text and one placeholder per
                            // matching edit box; updateArgs holds the SET values first and then
                            // the WHERE values, matching placeholder order.
                            for (k = 0; k < arrFUWC.size(); k++) {
                                strUpdate = strUpdate + "  " + arrFUWC.get(k).getOperator() + "  " + arrFUWC.get(k).getFieldName() + " " + arrFUWC.get(k).getOperand() + "  ";
                                strSelectCond = strSelectCond + "  " + arrFUWC.get(k).getOperator() + "  " + arrFUWC.get(k).getFieldName() + " " + arrFUWC.get(k).getOperand() + "  ";
                                String strFindObject = "SELECT * FROM form_object Where Form_id = ? and array_id = ?";
                                Cursor curFindObject = db1.rawQuery(strFindObject, new String[]{f_id, String.valueOf(arrFUWC.get(k).getObjectId())});
                                if (curFindObject != null) {
                                    curFindObject.moveToFirst();
                                }
                                do {
                                    MyEditText mEdit = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                    strUpdate = strUpdate + " ? ";
                                    updateArgs.add(mEdit.getText().toString());
                                    strSelectCond = strSelectCond + " ?  ";
                                    condArgs.add(mEdit.getText().toString());
                                } while (curFindObject.moveToNext());
                                curFindObject.close();
                            }

                            // A form without update conditions only inserts.
                            final Cursor curUpdateObject = db1.rawQuery(arrFUWC.isEmpty() ? "SELECT 0" : strSelectCond, condArgs.toArray(new String[0]));
                            if (curUpdateObject != null) {
                                curUpdateObject.moveToFirst();
                            }
                            do {


                                // A count of "0" inserts a new row from the insert mappings and
                                // calls UpdateTable; any other count runs the UPDATE with bound
                                // arguments and stays on this screen.
                                if (curUpdateObject.getString(0).equals("0")) {
                                    String strInsert = "INSERT INTO " + strTableName;
                                    String strFieldName = "";
                                    String strFieldValues = "";
                                    for (count = 0; count < arrInsert.size(); count++) {
                                        strFieldName = strFieldName + arrInsert.get(count).getFieldName() + ",";
                                        String strFindObject = "SELECT * FROM form_object Where Form_id = ? and array_id = ?";
                                        Cursor curFindObject = db1.rawQuery(strFindObject, new String[]{f_id, String.valueOf(arrInsert.get(count).getObjectId())});
                                        if (curFindObject != null) {
                                            curFindObject.moveToFirst();
                                        }
                                        do {
                                            MyEditText mEdit = findViewById(Integer.parseInt(curFindObject.getString(0)));
                                            strFieldValues = strFieldValues + DatabaseUtils.sqlEscapeString(mEdit.getText().toString()) + ",";
                                        } while (curFindObject.moveToNext());
                                        curFindObject.close();
                                    }
                                    // Both lists end with a comma, which is removed before they
                                    // are joined into "INSERT INTO t(a,b) VALUES  ('x','y')".
                                    strFieldName = strFieldName.substring(0, strFieldName.length() - 1);
                                    strFieldValues = strFieldValues.substring(0, strFieldValues.length() - 1);

                                    strInsert = strInsert + "(" + strFieldName + ") VALUES  (" + strFieldValues + ")";
                                    // UpdateTable calls finish, but this method keeps running, so
                                    // the reset and focus steps below still execute.
                                    iRes = db.executeDML(strInsert);
                                    if (iRes > 0) {
                                        UpdateTable(1);
                                    } else {
                                        UpdateTable(9);
                                    }

                                } else {
                                    //To Update all Records
                                    db1.execSQL(strUpdate, updateArgs.toArray());
                                }
                            } while (curUpdateObject.moveToNext());
                            // The count query yields a single row, so the insert or update runs
                            // once per click.
                            curUpdateObject.close();


                            //-------TO RESET TEXTBOXES
                            String strResetSQL = "SELECT _id FROM form_object  WHERE form_id = ? and type =" + "'text'" + " and is_clear_save ="+ "'1'" + "";
                            Cursor cursorReset = db1.rawQuery(strResetSQL, formArgs);

                            if (cursorReset != null) {
                                cursorReset.moveToFirst();
                            }
                            if (cursorReset.moveToFirst()) {
                                do {
                                    MyEditText mReset = findViewById(Integer.parseInt(cursorReset.getString(0)));
                                    mReset.setText("");
                                } while (cursorReset.moveToNext());
                            }
                            cursorReset.close();
                            //------------

                            //--------- SET FOCUS ON DESIRED OBJECT

                            String stFocusSQL = "SELECT _id  FROM " + " form_object  WHERE form_id = ? and type =" + "'text'" + " and is_default_return ="+ "'1'" + " LIMIT 1";
                            Cursor cursorFocus = db1.rawQuery(stFocusSQL, formArgs);
                            if (cursorFocus != null) {
                                cursorFocus.moveToFirst();
                            }
                            if (cursorFocus.moveToFirst()) {
                                do {
                                    MyEditText mReset = findViewById(Integer.parseInt(cursorFocus.getString(0)));
                                    mReset.selectAll();
                                    mReset.requestFocus();
                                } while (cursorFocus.moveToNext());
                            }
                            cursorFocus.close();
                            //_----------- END
                        }




                    });

                    // Buttons are added in the same form_object order as the other views.
                    li.addView(mBut);
                } else if (strType.equals("Hhhader")) {
                }
            } while (curFormObject.moveToNext());
            // This object cursor closes only when it had rows; the record cursor below stays open
            // until every text object has read its column.
            curFormObject.close();
        }
        curEditRecord.close();


    } //END OF CREATE

    /**
     * Plain TextView subclass used for headers, labels and lookup results; the lookup code casts
     * found views to this type.
     */
    public class MyTextView extends TextView {

        public  MyTextView(Context context) {
            super(context);
        }
    }

    /**
     * EditText that carries one field's lookup configuration: table and key field, returned
     * columns with their types, labels and target view ids, and the advance condition arrays, all
     * set in onCreate and read by the Enter handler.
     */
    public class MyEditText extends EditText {
        private String LookUpField;

        /**
         * LookUpReturn, LookUpReturnType, LookUpReturnText and LookUpId are parallel: index k
         * describes the k-th returned column and the view that shows it.
         */
        private String[] LookUpReturn;
        private String[] LookUpReturnType;
        private String[] LookUpReturnText;
        private String[] LookUpId;

        /**
         * The four advance arrays are parallel by index, one entry per lookup_advance row.
         */
        private String[] LookUpAdvanceOperator;
        private String[] LookUpAdvanceField;
        private String[] LookUpAdvanceCond;
        private String[] LookUpAdvanceRefObject;

        private String LookUpTable;
        /**
         * IsLookUp is 1 for lookup fields and IsLookUpMode is 1 when Enter should skip the lookup
         * query; both are set for every text object.
         */
        private int IsLookUp, IsLookUpMode;


        public  MyEditText(Context context) {
            super(context);

        }


        /**
         * Ids of the result views, kept as strings and parsed with Integer.parseInt when used.
         */
        public void setLookUpId(String[] value){LookUpId=value;}
        public String[] getLookUpId(){return LookUpId;}



        /**
         * Array_id values of the form objects whose edit box text is bound for each advance
         * condition.
         */
        public void setLookUpAdvanceObject(String[] value){LookUpAdvanceRefObject=value;}
        public String[] getLookUpAdvanceObject(){return LookUpAdvanceRefObject;}


        public void setLookUpAdvanceCond(String[] value){LookUpAdvanceCond=value;}
        public String[] getLookUpAdvanceCond(){return LookUpAdvanceCond;}

        public void setLookUpAdvanceField(String[] value){LookUpAdvanceField=value;}
        public String[] getLookUpAdvanceField(){return LookUpAdvanceField;}


        /**
         * Set from column 13 of the form object, 1 or 0.
         */
        public void setIsLookUp(int value){IsLookUp=value;}
        public int getIsLookUp(){return IsLookUp;}


        /**
         * Set from column 14 of the form object, 1 or 0.
         */
        public void setIsLookUpMode(int value){IsLookUpMode=value;}
        public int getIsLookUpMode(){return IsLookUpMode;}



    /**
     * The lookup table names the FROM of the lookup query and the lookup field its WHERE key; the
     * Enter handler reads these fields directly.
     */
    public void setLookUpTable(String value){LookUpTable=value;}
    public String getLookUpTable(){return LookUpTable;}

    public void setLookUpField(String value){LookUpField=value;}
    public String getLookUpField(){return LookUpField;}

    /**
     * Column names selected by the lookup query, in the order their values are written to the
     * result views.
     */
    public void setLookUpReturn(String[] value){LookUpReturn=value;}
    public String[] getLookUpReturn(){return LookUpReturn;}

    public void setLookUpReturnType(String[] value){LookUpReturnType=value;}
    public String[] getLookUpReturnType(){return LookUpReturnType;}

    public void setLookUpReturnText(String[] value){LookUpReturnText=value;}
    public String[] getLookUpReturnText(){return LookUpReturnText;}

        /**
         * Operators written before each advance condition's field in the lookup query.
         */
        public void setLookUpAdvanceOperator(String[] value){LookUpAdvanceOperator=value;}
        public String[] getLookUpAdvanceOperator(){return LookUpAdvanceOperator;}

    }



    /** Function to update Status **/
    public void UpdateTable(int resultCode) {
        // Code 1 shows "Record Updated!" and code 9 "Record Not Updated!"; both open
        // SecondActivity with the form id as a string extra and finish this screen, while any
        // other code does nothing.
        if (resultCode == 1) {
            Toast.makeText(getApplicationContext(), "Record Updated!", Toast.LENGTH_SHORT).show();
            Intent launchactivity = new Intent(this, SecondActivity.class);
            launchactivity.putExtra("f_id", "" + f_id);
            startActivity(launchactivity);
            finish();
        }
        else if (resultCode == 9) {
            Toast.makeText(getApplicationContext(), "Record Not Updated!", Toast.LENGTH_SHORT).show();
            Intent launchactivity = new Intent(this, SecondActivity.class);
            launchactivity.putExtra("f_id", "" + f_id);
            startActivity(launchactivity);
            finish();
        }
    }

    /**
     * Wraps the name in double quotes and doubles any quote inside it, so my"tab becomes "my""tab"
     * and is read as one identifier.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Converts pixels to density-independent pixels by dividing by densityDpi/160.
     */
    public static int convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Example: 300 px at 480 dpi is 300 / 3 = 100 dp; the int cast truncates, so 301 px also
        // gives 100.
        int dp = (int) (px / (metrics.densityDpi / 160f));
        return dp;
    }

}
