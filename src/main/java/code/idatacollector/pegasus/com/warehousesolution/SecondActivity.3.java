package code.idatacollector.pegasus.com.warehousesolution;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import org.json.JSONObject;

public class SecondActivity extends AppCompatActivity
{
    ArrayList<FormInsert> arrInsert;
    ArrayList<FormUpdate> arrUpdate;
    ArrayList<FormUpdateWhere> arrUpdateWhere;
    String f_id;
    String serverData;
    String strLookQuery = "";
    String strLookAdvanceQuery = "";
    String strTableName = "";

    public class MyTextView extends TextView
    {

        public MyTextView(Context context) {
            super (context);
        }
    }


    /**
     * Handles moving on from one form field. An empty field keeps focus and stops here. A lookup
     * field first fills its target fields, from the local database or the online service. Focus
     * then moves to the next form object, and past the last one the form is saved. The return
     * value is always true, because black is never changed.
     */
    private boolean onNextButton(TextView v) {
        DBHandler db = new DBHandler(this);
        SQLiteDatabase db1 = db.getWritableDatabase();
        boolean black = true;
        new MyEditText(getApplicationContext());
        int cFlag = 0;
        try {
            int gId = v.getId();

            MyEditText metCurrent = (MyEditText) findViewById(gId);
            // An empty entry makes no lookup and no jump; the cursor stays in this field so the
            // user can type.
            if (metCurrent.getText().length() == 0)
            {
                metCurrent.setTextIsSelectable(true);
                metCurrent.setRawInputType(1);
                metCurrent.setTextColor(Color.parseColor("#677889"));
                metCurrent.requestFocus(0);
                metCurrent.setCursorVisible(true);
                return true;
            }

            metCurrent.getIsLookUpMode();
            // Only fields marked as lookups run a query. Lookup mode 1 goes to the online service
            // and any other mode queries the local database.
            if (metCurrent.getIsLookUp() == 1) {
                int isLookUpMode1 = metCurrent.getIsLookUpMode();
                if (isLookUpMode1 != 1) {
                    // Look the value up in the local database
                    String[] arrLookUpFields = metCurrent.getLookUpReturn();
                    strLookQuery = "SELECT ";
                    for (int k = 0; k < arrLookUpFields.length; k++) {
                        strLookQuery += arrLookUpFields[k].toString() + ",";
                    }
                    // Drops the trailing comma, so return fields a and b give "SELECT a,b". The
                    // return list needs at least one entry for a column list to remain.
                    strLookQuery = strLookQuery.substring(0, strLookQuery.length() - 1);
                    // strLookQuery keeps the query up to "= " without a value. strLookAdvanceQuery
                    // also gets the escaped text of this field and any advanced conditions.
                    strLookAdvanceQuery = strLookQuery = strLookQuery + "  FROM  " + metCurrent.LookUpTable + "  WHERE " + metCurrent.LookUpField + " = ";
                    strLookAdvanceQuery = strLookAdvanceQuery + " " + DatabaseUtils.sqlEscapeString(String.valueOf(metCurrent.getText())) + "  ";
                    String[] arrLookUpAdvanceCond = metCurrent.getLookUpAdvanceCond();

                    String[] arrLookUpAdvanceField = metCurrent.getLookUpAdvanceField();
                    String[] arrLookUpAdvanceOperator = metCurrent.getLookUpAdvanceOperator();
                    String[] arrLookUpAdvanceObject = metCurrent.getLookUpAdvanceObject();
                    String[] arrLookUpId = metCurrent.getLookUpId();
                    metCurrent.getLookUpReturnType();
                    String[] arrLookUpObject = metCurrent.getLookUpObject();
                    // Each non-empty advanced condition appends operator, field and condition,
                    // then the escaped text of the field it names, such as " AND qty >= '5'".
                    // Entries with an empty condition are skipped, so the four advanced arrays
                    // must stay index-aligned.
                    if (metCurrent.getLookUpAdvanceCond().length > 0) {
                        for (int count = 0; count < metCurrent.getLookUpAdvanceCond().length; count++) {
                            if (arrLookUpAdvanceCond[count].toString().length() > 0) {
                                strLookAdvanceQuery = strLookAdvanceQuery + " " + arrLookUpAdvanceOperator[count].toString() + " " + arrLookUpAdvanceField[count].toString() + " " + arrLookUpAdvanceCond[count].toString();
                                Cursor cussorLookObjectIndex = db1.rawQuery("select * from form_object WHERE form_id = '" + f_id + "' and array_id = '" + arrLookUpAdvanceObject[count].toString() + "'", null);
                                if (cussorLookObjectIndex != null) {
                                    cussorLookObjectIndex.moveToFirst();
                                }
                                // The do-while reads a row without checking that moveToFirst found
                                // one. An advanced object missing from form_object throws, and the
                                // outer catch ends the whole step.
                                do {
                                    MyEditText myLookEdit = (MyEditText) findViewById(Integer.parseInt(cussorLookObjectIndex.getString(0)));
                                    strLookAdvanceQuery = strLookAdvanceQuery + " " + DatabaseUtils.sqlEscapeString(String.valueOf(myLookEdit.getText())) + "  ";
                                } while (cussorLookObjectIndex.moveToNext());
                                cussorLookObjectIndex.close();
                            }
                        }
                    }
                    Cursor cursorLookResult = db1.rawQuery(strLookAdvanceQuery, null);
                    if (cursorLookResult != null) {
                        cursorLookResult.moveToFirst();
                    }
                    try {
                        // Every result row is written to the same target fields, so when the query
                        // matches several rows the last one stays on screen. No rows make
                        // getString throw, and that lands in the catch that clears the targets.
                        do {
                            // Result column count matches position count in the return list, so
                            // getLookUpReturn, getLookUpId and getLookUpObject must list the
                            // fields in the same order.
                            for (int count = 0; count < arrLookUpId.length; count++) {
                                String strGetObject = "SELECT type, _id FROM form_object WHERE array_id ='" + arrLookUpObject[count].toString() + "' AND  form_id ='" + f_id + "'";
                                Cursor curGetObject = db1.rawQuery(strGetObject, null);
                                if (curGetObject != null) {
                                    curGetObject.moveToFirst();
                                }
                                // One array_id can map to several form objects, and all of them
                                // receive the same value.
                                if (curGetObject.moveToFirst()) {
                                    do {
                                        String strType = curGetObject.getString(0);
                                        String strLId = curGetObject.getString(1);
                                        if (strType.equals("header")) {
                                            MyTextView myResult = (MyTextView) findViewById(Integer.parseInt(strLId));
                                            String strValue = cursorLookResult.getString(count);
                                            myResult.setText(strValue);
                                        }
                                        if (strType.equals("text")) {
                                            MyEditText metCurrent1 = (MyEditText) findViewById(Integer.parseInt(strLId));
                                            String strValue = cursorLookResult.getString(count);
                                            metCurrent1.setText(strValue);
                                            metCurrent1.setTextColor(Color.parseColor("#000000"));
                                        }
                                        if (strType.equals("checkbox")) {
                                            CheckBox myResult = (CheckBox) findViewById(Integer.parseInt(strLId));
                                            String strValue = cursorLookResult.getString(count);
                                            // In the local lookup a checkbox is ticked only for
                                            // the exact string "1".
                                            if (strValue.equals("1")) {
                                                myResult.setChecked(true);
                                            } else {
                                                myResult.setChecked(false);
                                            }
                                        }
                                    } while (curGetObject.moveToNext());
                                }
                                curGetObject.close();
                            }
                        } while (cursorLookResult.moveToNext());
                        cursorLookResult.close();
                    } catch (Exception ex) {
                        // Lookup failed: clear the target fields
                        cFlag = 1;
                        // Clears every target field so that no value from an earlier lookup
                        // remains after a failure.
                        for (int count = 0; count < arrLookUpId.length; count++) {
                            String strGetObject = "SELECT type, _id FROM form_object WHERE array_id ='" + arrLookUpObject[count].toString() + "' AND  form_id ='" + f_id + "'";
                            Cursor curGetObject = db1.rawQuery(strGetObject, null);
                            if (curGetObject != null) {
                                curGetObject.moveToFirst();
                            }
                            if (curGetObject.moveToFirst()) {
                                do {
                                    String strType = curGetObject.getString(0);
                                    String strLId = curGetObject.getString(1);
                                    if (strType.equals("header")) {
                                        MyTextView myResult = (MyTextView) findViewById(Integer.parseInt(strLId));
                                        myResult.setText("");
                                    }
                                    if (strType.equals("text")) {
                                        MyEditText metCurrent1 = (MyEditText) findViewById(Integer.parseInt(strLId));
                                        metCurrent1.setText("");
                                        metCurrent1.setTextColor(Color.parseColor("#000000"));
                                    }
                                    if (strType.equals("checkbox")) {
                                        CheckBox myResult = (CheckBox) findViewById(Integer.parseInt(strLId));
                                        myResult.setChecked(false);
                                    }
                                } while (curGetObject.moveToNext());
                            }
                            curGetObject.close();
                        }
                        Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Look the value up through the online service
                    String[] arrLookUpFields = metCurrent.getLookUpReturn();
                    strLookQuery = "SELECT ";
                    for (int k = 0; k < arrLookUpFields.length; k++) {
                        strLookQuery += arrLookUpFields[k].toString() + ",";
                    }
                    strLookQuery = strLookQuery.substring(0, strLookQuery.length() - 1);
                    // The online query is built the same way as the local one and sent to the
                    // service as SQL text.
                    strLookAdvanceQuery = strLookQuery = strLookQuery + "  FROM  " + metCurrent.LookUpTable + "  WHERE " + metCurrent.LookUpField + " = ";
                    strLookAdvanceQuery = strLookAdvanceQuery + " " + DatabaseUtils.sqlEscapeString(String.valueOf(metCurrent.getText())) + "  ";
                    String[] arrLookUpAdvanceCond = metCurrent.getLookUpAdvanceCond();

                    String[] arrLookUpAdvanceField = metCurrent.getLookUpAdvanceField();
                    String[] arrLookUpAdvanceOperator = metCurrent.getLookUpAdvanceOperator();
                    String[] arrLookUpAdvanceObject = metCurrent.getLookUpAdvanceObject();
                    String[] arrLookUpId = metCurrent.getLookUpId();
                    metCurrent.getLookUpReturnType();
                    String[] arrLookUpObject = metCurrent.getLookUpObject();
                    if (metCurrent.getLookUpAdvanceCond().length > 0) {
                        for (int count = 0; count < metCurrent.getLookUpAdvanceCond().length; count++) {
                            if (arrLookUpAdvanceCond[count].toString().length() > 0) {
                                strLookAdvanceQuery = strLookAdvanceQuery + " " + arrLookUpAdvanceOperator[count].toString() + " " + arrLookUpAdvanceField[count].toString() + " " + arrLookUpAdvanceCond[count].toString();
                                Cursor cussorLookObjectIndex = db1.rawQuery("select * from form_object WHERE form_id = '" + f_id + "' and array_id = '" + arrLookUpAdvanceObject[count].toString() + "'", null);
                                if (cussorLookObjectIndex != null) {
                                    cussorLookObjectIndex.moveToFirst();
                                }
                                do {
                                    MyEditText myLookEdit = (MyEditText) findViewById(Integer.parseInt(cussorLookObjectIndex.getString(0)));
                                    strLookAdvanceQuery = strLookAdvanceQuery + " " + DatabaseUtils.sqlEscapeString(String.valueOf(myLookEdit.getText())) + "  ";
                                } while (cussorLookObjectIndex.moveToNext());
                                cussorLookObjectIndex.close();
                            }
                        }
                    }
                    try {
                        // get() blocks this thread until the background task completes, so the UI
                        // waits for the network reply.
                        serverData = new ExecuteOnlineLookUp().execute(strLookAdvanceQuery, "query").get();
                        // Only the first object of the "result" array is used. An empty array or a
                        // missing key throws and clears the targets.
                        JSONObject jsonLookobject = new JSONObject(serverData).getJSONArray("result").getJSONObject(0);

                        for (int count = 0; count < arrLookUpId.length; count++) {
                            String strGetObject = "SELECT type, _id FROM form_object WHERE array_id ='" + arrLookUpObject[count].toString() + "' AND  form_id ='" + f_id + "'";
                            Cursor curGetObject = db1.rawQuery(strGetObject, null);
                            if (curGetObject != null) {
                                curGetObject.moveToFirst();
                            }
                            if (curGetObject.moveToFirst()) {
                                do {
                                    String strType = curGetObject.getString(0);
                                    String strLId = curGetObject.getString(1);
                                    if (strType.equals("header")) {
                                        MyTextView myResult = (MyTextView) findViewById(Integer.parseInt(strLId));
                                        // The online reply is read by return field name, not by
                                        // column position as in the local lookup.
                                        String strValue = jsonLookobject.getString(arrLookUpFields[count]);
                                        myResult.setText(strValue);
                                    }
                                    if (strType.equals("text")) {
                                        MyEditText metCurrent1 = (MyEditText) findViewById(Integer.parseInt(strLId));
                                        String strValue = jsonLookobject.getString(arrLookUpFields[count]);
                                        metCurrent1.setText(strValue);
                                        metCurrent1.setTextColor(Color.parseColor("#000000"));
                                    }
                                    if (strType.equals("checkbox")) {
                                        CheckBox myResult = (CheckBox) findViewById(Integer.parseInt(strLId));
                                        String strValue = jsonLookobject.getString(arrLookUpFields[count]);
                                        // The online lookup also accepts "true" in any letter
                                        // case, because the service may return booleans as text.
                                        if (strValue.equals("1") || strValue.toLowerCase().equals("true")) {
                                            myResult.setChecked(true);
                                        } else {
                                            myResult.setChecked(false);
                                        }
                                    }
                                } while (curGetObject.moveToNext());
                            }
                            curGetObject.close();
                        }
                    } catch (Exception ex) {
                        // Lookup failed: clear the target fields
                        cFlag = 1;
                        for (int count = 0; count < arrLookUpId.length; count++) {
                            String strGetObject = "SELECT type, _id FROM form_object WHERE array_id ='" + arrLookUpObject[count].toString() + "' AND  form_id ='" + f_id + "'";
                            Cursor curGetObject = db1.rawQuery(strGetObject, null);
                            if (curGetObject != null) {
                                curGetObject.moveToFirst();
                            }
                            if (curGetObject.moveToFirst()) {
                                do {
                                    String strType = curGetObject.getString(0);
                                    String strLId = curGetObject.getString(1);
                                    if (strType.equals("header")) {
                                        MyTextView myResult = (MyTextView) findViewById(Integer.parseInt(strLId));
                                        myResult.setText("");
                                    }
                                    if (strType.equals("text")) {
                                        MyEditText metCurrent1 = (MyEditText) findViewById(Integer.parseInt(strLId));
                                        metCurrent1.setText("");
                                        metCurrent1.setTextColor(Color.parseColor("#000000"));
                                    }
                                    if (strType.equals("checkbox")) {
                                        CheckBox myResult = (CheckBox) findViewById(Integer.parseInt(strLId));
                                        myResult.setChecked(false);
                                    }
                                } while (curGetObject.moveToNext());
                            }
                            curGetObject.close();
                        }
                        Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            String strJUMPSQL = "";

            // After a failed lookup stay on the current object, otherwise move to the next one
            if (cFlag == 0) {
                // The next object is the smallest _id above the current one in this form. IFNULL
                // turns "no next object" into 0, and the branch below treats 0 as the end of the
                // form.
                strJUMPSQL = "SELECT IFNULL(Min(_id),0) as _id,( Select type from form_object where _id = (  SELECT IFNULL(Min(_id),0) as _id  From  form_object where _id > " + gId + "  And form_id = '" + f_id + "'))  as type From  form_object where _id > " + gId + "  And form_id = '" + f_id + "'";
            } else {
                // After a failed lookup the same query is run with _id = gId, so the current
                // object is selected and focused again.
                strJUMPSQL = "SELECT IFNULL(Min(_id),0) as _id,( Select type from form_object where _id = (  SELECT IFNULL(Min(_id),0) as _id  From  form_object where _id = " + gId + "  And form_id = '" + f_id + "'))  as type From  form_object where _id = " + gId + "  And form_id = '" + f_id + "'";
            }

            Cursor cursorJump = db1.rawQuery(strJUMPSQL, null);
            if (cursorJump != null) {
                cursorJump.moveToFirst();
            }
            if ( cursorJump.moveToFirst()) {
                do {
                    // A non-zero _id is a field to focus. 0 means the current object was the last
                    // one, so the form is saved.
                    if ( cursorJump.getInt(0) != 0 ) {
                        // Only button and text objects take focus; any other type leaves focus
                        // unchanged.
                        if (cursorJump.getString(1).equals("button")) {
                            final Button btn = (Button) findViewById(Integer.parseInt((cursorJump.getInt(0) + "")));
                            btn.requestFocus();
                        } else if (cursorJump.getString(1).equals("text")) {
                            MyEditText metChangeCurrent = (MyEditText) findViewById(Integer.parseInt((cursorJump.getInt(0) + "")));
                            // Selecting all lets the next typed value replace the old one.
                            metChangeCurrent.selectAll();
                            metChangeCurrent.requestFocus();
                        }
                    } else {
                        // No further object: save the form data
                        String strSQL = "UPDATE " + strTableName + "  SET ";
                        // Builds "field = value," for each update mapping. A text value is
                        // escaped, and a checkbox becomes '1' or '0'.
                        for (int count = 0; count < arrUpdate.size(); count++) {
                            strSQL += arrUpdate.get(count).getFieldName() + " = ";
                            String strObjectQuery = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrUpdate.get(count).getObjectId() + "'";
                            Cursor cFitnessData1 = db1.rawQuery(strObjectQuery, null);
                            if (cFitnessData1 != null) {
                                cFitnessData1.moveToFirst();
                            }

                            do {
                                if ( cFitnessData1.getString(2).equals("text")) {
                                    MyEditText mEdit = (MyEditText) findViewById(Integer.parseInt((cFitnessData1.getString(0) + "")));
                                    // Operation "++" writes "field = field + 'value'", so the
                                    // entered amount adds to the stored value instead of replacing
                                    // it.
                                    if (arrUpdate.get(count).getOperation().equals("++")) {
                                        strSQL += " " + arrUpdate.get(count).getFieldName() + "+" + DatabaseUtils.sqlEscapeString(String.valueOf(mEdit.getText())) + ",";
                                    } else {
                                        strSQL += DatabaseUtils.sqlEscapeString(String.valueOf(mEdit.getText())) + ",";
                                    }

                                } else if (cFitnessData1.getString(2).equals("checkbox")){
                                    CheckBox mCheckbox = (CheckBox) findViewById(Integer.parseInt((cFitnessData1.getString(0) + "")));
                                    if (mCheckbox.isChecked()) {
                                        strSQL += "'1',";
                                    }
                                    else{
                                        strSQL += "'0',";
                                    }
                                }
                            } while (cFitnessData1.moveToNext());
                            cFitnessData1.close();
                        }

                        // user_id and date_added are written on every save, after the mapped
                        // fields.
                        strSQL += "user_id = '" + Global.User_Id + "',";

                        strSQL += "date_added = '" + Global.getDateTime() + "',";

                        // Drops the last comma before WHERE is appended.
                        strSQL = strSQL.substring(0, strSQL.length() - 1);

                        // The count query uses the same WHERE as the update, so it checks exactly
                        // the rows the update would change.
                        String strInsert = "SELECT  COUNT(*) FROM  " + strTableName + "  WHERE  ";
                        strSQL += " WHERE ";

                        for (int count = 0; count < arrUpdateWhere.size(); count++) {
                            // Each where entry puts its operator before its field, so the joining
                            // word sits on the entry that follows. The value comes from the linked
                            // form object, escaped.
                            strSQL += "  " + arrUpdateWhere.get(count).getOpeartor() + "  " + arrUpdateWhere.get(count).getFieldName() + " " + arrUpdateWhere.get(count).getOpearnd() + "  ";
                            strInsert += "  " + arrUpdateWhere.get(count).getOpeartor() + "  " + arrUpdateWhere.get(count).getFieldName() + " " + arrUpdateWhere.get(count).getOpearnd() + "  ";
                            String strObjectQuery = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrUpdateWhere.get(count).getObjectId() + "'";
                            Cursor cFitnessData1 = db1.rawQuery(strObjectQuery, null);
                            if (cFitnessData1 != null) {
                                cFitnessData1.moveToFirst();
                            }
                            do {
                                MyEditText mEdit = (MyEditText) findViewById(Integer.parseInt((cFitnessData1.getString(0) + "")));
                                strSQL += " " + DatabaseUtils.sqlEscapeString(String.valueOf(mEdit.getText())) + " " ;
                                strInsert +=  " " + DatabaseUtils.sqlEscapeString(String.valueOf(mEdit.getText())) + "  " ;

                            } while (cFitnessData1.moveToNext());
                            cFitnessData1.close();
                        }

                        // Insert when no matching row exists, otherwise update it
                        try {
                            int iRes = 0;
                            Cursor curUpdateObject = db1.rawQuery(strInsert, null);
                            if (curUpdateObject != null) {
                                curUpdateObject.moveToFirst();
                            }

                            do {
                                // A count of "0" means no row matches, so a new row is inserted.
                                // Otherwise the UPDATE changes every matching row.
                                if ( curUpdateObject.getString(0).equals("0"))
                                {
                                    String strFieldName = "";
                                    String strFieldValues = "";
                                    // strInsert now holds the INSERT statement instead of the
                                    // count query.
                                    strInsert = "INSERT INTO " + strTableName + "";
                                    for (int count = 0; count < arrInsert.size(); count++) {
                                        strFieldName += arrInsert.get(count).getFieldName() + ",";
                                        String strObjectQuery = "SELECT * FROM form_object Where Form_id = '" + f_id + "' and array_id = '" + arrInsert.get(count).getObjectId() + "'";
                                        Cursor cFitnessData1 = db1.rawQuery(strObjectQuery, null);
                                        if (cFitnessData1 != null) {
                                            cFitnessData1.moveToFirst();
                                        }

                                        // Insert values follow the order of arrInsert, which keeps
                                        // them aligned with strFieldName.
                                        do {
                                            if ( cFitnessData1.getString(2).equals("text")) {
                                                MyEditText mEdit = (MyEditText) findViewById(Integer.parseInt(cFitnessData1.getString(0) + ""));
                                                strFieldValues += DatabaseUtils.sqlEscapeString(String.valueOf(mEdit.getText())) + ",";

                                            }
                                            else if ( cFitnessData1.getString(2).equals("checkbox"))
                                            {
                                                CheckBox mCheckbox = (CheckBox) findViewById(Integer.parseInt((cFitnessData1.getString(0) + "")));
                                                if (mCheckbox.isChecked()) {
                                                    strFieldValues += "'1',";
                                                } else {
                                                    strFieldValues += "'0',";
                                                }
                                            }
                                        } while (cFitnessData1.moveToNext());
                                        cFitnessData1.close();
                                    }
                                    strFieldName += "user_id" + ",";
                                    strFieldName += "date_added" + ",";

                                    strFieldValues += "'" + Global.User_Id + "',";
                                    strFieldValues += "'" + Global.getDateTime() + "',";

                                    // Trims the trailing comma from both lists before they go into
                                    // the statement.
                                    strFieldName = strFieldName.substring(0, strFieldName.length() - 1);
                                    strFieldValues = strFieldValues.substring(0, strFieldValues.length() - 1);

                                    strInsert += "(" + strFieldName + ") VALUES  (" + strFieldValues + ")";

                                    // A positive result from executeDML counts as success, and
                                    // UpdateTable gets 1 or 9. The update path below calls
                                    // UpdateTable1 with 2 or 8 instead.
                                    iRes = db.executeDML(strInsert + "");
                                    if (iRes > 0) {
                                        UpdateTable(1);
                                    } else {
                                        UpdateTable(9);
                                    }
                                }
                                else
                                {
                                    iRes = db.executeDML(strSQL + "");
                                    if (iRes > 0) {
                                        UpdateTable1(2);
                                    } else {
                                        UpdateTable1(8);
                                    }
                                }

                            } while (curUpdateObject.moveToNext());
                            curUpdateObject.close();
                        } catch (Exception ex) {

                        }

                        // Reset the fields that are flagged to be cleared after saving
                        try {
                            // Only objects flagged is_clear_save = '1' are cleared, so other
                            // fields carry over to the next entry.
                            String strTextQuery = "SELECT _id, type FROM form_object  WHERE form_id = '" + f_id + "' and type ='text'  and is_clear_save" + " ='1'";
                            Cursor cTextData1 = db1.rawQuery(strTextQuery, null);
                            if (cTextData1 != null) {
                                cTextData1.moveToFirst();
                            }

                            do {
                                // If no object is flagged, reading the empty cursor throws and the
                                // catch skips the clearing.
                                if ( cTextData1.getString(1).equals("text")) {
                                    MyEditText mReset = (MyEditText) findViewById(Integer.parseInt(cTextData1.getString(0)));
                                    mReset.setText("");
                                }
                                else if ( cTextData1.getString(1).equals("checkbox")) {
                                    CheckBox mResetCheckBox = (CheckBox) findViewById(Integer.parseInt(cTextData1.getString(0)));
                                    mResetCheckBox.setChecked(false);
                                }
                            } while (cTextData1.moveToNext());
                            cTextData1.close();
                        } catch (Exception ex) {

                        }

                        // Move focus back to the default return field
                        String stFocusSQL = "SELECT *  FROM  form_object  WHERE form_id = '" + f_id + "' and type ='text' and is_default_return" + " ='1' LIMIT 1";
                        Cursor cFocusData1 = db1.rawQuery(stFocusSQL, null);
                        if (cFocusData1 != null) {
                            cFocusData1.moveToFirst();
                        }

                        do {
                            MyEditText mReset = (MyEditText) findViewById(Integer.parseInt(cFocusData1.getString(0)));
                            mReset.requestFocus();
                            // Selecting all lets the next scan overwrite the old value in this
                            // field.
                            mReset.selectAll();
                        } while (cFocusData1.moveToNext());
                        cFocusData1.close();
                    }

                } while (cursorJump.moveToNext());
                cursorJump.close();
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
        return black;
    }
}
