/*
 * Keeps the app's local SQLite database of company profile, users, permissions, menus, forms, form
 * objects, lookups and sync table definitions, and gives the screens small query helpers over it.
 * SQLiteOpenHelper runs onCreate to build the fourteen tables on first open, and runs onUpgrade to
 * drop and rebuild them all when the version rises. Login goes through LoginCheck, which checks a
 * PBKDF2-hashed password and fills Global's user fields. getFormsKey and getFormsValue then filter
 * on Global.User_Id, so they depend on a successful login coming first. The JSON converters turn a
 * table, or one page of it, into rows that map column names to string values.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each helper opens the database through getWritableDatabase, and most close it before returning.
 * That closes the helper's shared instance until the next call reopens it.
 */
public class DBHandler extends SQLiteOpenHelper {

    //Global DB Varible
    public static final String DATABASE_NAME = "WSSolution.db";
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on the next open, which drops every
     * table and recreates it empty, so all synced and local rows are lost.
     */
    private static final int DATABASE_VERSION = 1;

    //COMPANY FORM WMS_CompanyProfile
    public static final String WHS_PROFILE = "profile";
    /**
     * The column-name constants mirror the CREATE statements in onCreate, but those statements
     * spell their names out as literals. Editing a constant here does not rename a column, so both
     * must be changed together.
     */
    public static final String WHS_COMPANY_ID = "company_id";
    public static final String WHS_REGISTRATION_CODE = "registration_code";
    public static final String WHS_LICENSE_NO = "license_no";
    public static final String WHS_COMPANY_NAME = "company_name";
    public static final String WHS_CONTACT_PERSON = "contact_person";
    public static final String WHS_EMAIL = "email";
    public static final String WHS_Status = "Status";
    public static final String WHS_MOBILE_NO = "mobile_no";
    public static final String WHS_ADDRESS = "address";
    public static final String WHS_COUNTRY_NAME = "country_name";
    public static final String WHS_Password = "password";
    public static final String WHS_ZONE_NAME = "zone_name";
    public static final String WHS_EXPIRY_DATA = "expiry_date";
    public static final String WHS_license_customerid = "lic_customer_license_id";
    //End COMPANY

    //TABLES FORM - WSM_TableDetail
    public static final String WHS_TABLE = "db_table";
    public static final String WHS_TABLE_ID = "table_id";
    public static final String WHS_TABLE_NAME = "table_name";
    public static final String WHS_TABLE_IS_DOWNLOAD = "is_download";
    public static final String WHS_TABLE_IS_UPLOAD = "is_upload";
    public static final String WHS_TABLE_DownloadURL = "download_url";
    //END TABLE FORM

    //TABLES FORM - WSM_TableStructure
    public static final String WHS_TABLE_FIELD = "table_field";
    public static final String WHS_FIELD_NAME = "field_name";
    public static final String WHS_TABLE_PRIMARY_KEY = "primary_key";
    public static final String WHS_TABLE_INDEXKEY = "index_key";
    public static final String WHS_TABLE_fieldLength = "field_length";
    public static final String WHS_TABLE_IN_LIST = "in_list";
    //WSM_TableStructure

    //USERS SQLITE - WSM_User
    public static final String WHS_USER = "user";
    public static final String WHS_USER_USER_ID = "user_id";
    public static final String WHS_USER_USER_GROUP_ID = "user_group_id";
    public static final String WHS_USER_NAME = "name";
    public static final String WHS_USER_PASSWORD = "password";
    public static final String WHS_USER_IMAGE = "image";
    public static final String WHS_USER_COMPANY_ID = "company_id";
    public static final String WHS_USER_EMAIL = "email";
    public static final String WHS_USER_IS_ACTIVE = "is_active";
    //END USER
    //USERS SQLITE - WSM_User
    public static final String WHS_USER__DATE_ADDED = "date_added";
    public static final String WHS_USER__DATE_MODIFIED = "date_modified";
    //END USER

    //PERMISSION  SQLITE - WSM_User
    public static final String WHS_USER_PERMISSION = "user_permission";
    public static final String WHS_USER_PERMISSION_USER_ID = "user_id";
    public static final String WHS_USER_PERMISSION_FORM_ID = "form_id";
    public static final String WHS_USER_PERMISSION_ACCESS = "access";
    public static final String WHS_USER_PERMISSION_EDIT = "r_edit";
    public static final String WHS_USER_PERMISSION_DELETE= "r_delete";
    //END PERMISSION

    //WSM_Menu
    public static final String WHS_MENU = "menu";
    public static final String WHS_MENU_MENU_ID = "menu_id";
    public static final String WHS_MENU_MENU_NAME = "menu_name";
    //END WSM_Menu

    //WSM_Form
    public static final String WHS_FORM = "form";
    public static final String WHS_FORM_MENU_ID = "menu_id";
    public static final String WHS_FORM_FORM_ID = "form_id";
    public static final String WHS_FORM_FORM_NAME = "form_name";
    public static final String WHS_FORM_TABLE_NAME = "table_name";
    public static final String WHS_FORM_IS_RFID = "is_rfid";
    public static final String WHS_FORM_RFID_OBJECT = "rfid_object";
    //END WSM_Form

    //WSM_Lookup
    public static final String WHS_LOOK_UP = "lookup";
    public static final String WHS_LOOK_UP_ID = "lookup_id";
    public static final String WHS_LOOK_UP_FORM_ID = "form_id";
    public static final String WHS_LOOK_UP_OBJECT = "object";
    public static final String WHS_LOOK_UP_TABLE = "look_up_table";
    /**
     * The value keeps the spelling look_up_filed used by the lookup table definition; a different
     * spelling here would no longer match the column.
     */
    public static final String WHS_LOOK_UP_FIELD = "look_up_filed";
    public static final String WHS_LOOK_UP_MESSAGE = "look_up_message";
    //END WSM_Lookup

    //WSM_Lookup Result
    public static final String WHS_LOOK_UP_RESULT = "lookup_result";
    public static final String WHS_LOOK_UP_RESULT_LOOK_UP_ID = "lookup_id";
    public static final String WHS_LOOK_UP_RESULT_FIELD = "field";
    public static final String WHS_LOOK_UP_RESULT_TYPE = "type";
    public static final String WHS_LOOK_UP_RESULT_LABEL = "label";
    public static final String WHS_LOOK_UP_RESULT_SIZE = "font_size";
    public static final String WHS_LOOK_UP_RESULT_COLOR = "font_color";
    public static final String WHS_LOOK_UP_RESULT_OBJECT = "ref_object";
    //END WSM_Lookup Result

    //WSM_Lookup Advance
    public static final String WHS_LOOK_UP_ADVANCE = "lookup_advance";
    public static final String WHS_LOOK_UP_ADVANCE_LOOK_UP_ID = "lookup_id";
    public static final String WHS_LOOK_UP_ADVANCE_OPERATOR = "operator";
    public static final String WHS_LOOK_UP_ADVANCE_FIELD = "field_name";
    public static final String WHS_LOOK_UP_ADVANCE_COND = "cond_operator";
    public static final String WHS_LOOK_UP_ADVANCE_REF_OBJECT = "ref_object";
    //END WSM_Lookup Advance

    //WSM_DB UPDATE
    public static final String WHS_FORM_UPDATE = "form_update";
    public static final String WHS_FORM_UPDATE_ID = "id";
    public static final String WHS_FORM_UPDATE_FORM_ID = "form_id";
    public static final String WHS_FORM_UPDATE_FIELD_NAME = "field_name";
    public static final String WHS_FORM_UPDATE_OBJECT = "object";
    public static final String WHS_FORM_UPDATE_OBJECT_OPERATION = "object_operation";
    //END

    //WSM_DB UPDATE WHERE
    public static final String WHS_FORM_UPDATE_WHERE = "form_update_where";
    public static final String WHS_FORM_UPDATE_WHERE_FORM_ID = "form_id";
    public static final String WHS_FORM_UPDATE_WHERE_ID = "id";
    public static final String WHS_FORM_UPDATE_WHERE_OPERATOR = "operator";
    public static final String WHS_FORM_UPDATE_WHERE_FIELD_NAME = "field_name";
    public static final String WHS_FORM_UPDATE_WHERE_OPERAND = "operand";
    public static final String WHS_FORM_UPDATE_WHERE_OBJECT = "object";
    //END

    //WSM_FormObject
    public static final String WHS_FORM_OBJECT = "form_object";
    /**
     * _id is the only autoincrementing primary key in the schema. The other tables have no key, so
     * repeated inserts of the same row are all kept.
     */
    public static final String WHS_FORM_OBJECT_ID = "_id";
    public static final String WHS_FORM_OBJECT_FORM_ID = "form_id";
    public static final String WHS_FORM_OBJECT_TYPE = "type";
    public static final String WHS_FORM_OBJECT_REQUIRED = "required";
    public static final String WHS_FORM_OBJECT_LABEL = "label";
    public static final String WHS_FORM_OBJECT_DESCRIPTION = "description";
    public static final String WHS_FORM_OBJECT_SUB_TYPE = "subtype";
    public static final String WHS_FORM_OBJECT_PLACEHOLDER = "placeholder";
    public static final String WHS_FORM_OBJECT_CLASS_NAME = "className";
    public static final String WHS_FORM_OBJECT_NAME = "name";
    public static final String WHS_FORM_OBJECT_FONT_COLOR = "font_color";
    public static final String WHS_FORM_OBJECT_IS_DEFAULT_RETURN = "is_default_return";
    public static final String WHS_FORM_OBJECT__IS_CLEAR_SAVE = "is_clear_save";
    public static final String WHS_FORM_OBJECT_IS_LOOK_UP = "is_look_up";
    public static final String WHS_FORM_OBJECT_LOOK_UP_MODE = "look_up_mode";
    public static final String WHS_FORM_OBJECT_VALUES = "o_values";
    public static final String WHS_FORM_OBJECT_STYLE = "style";
    public static final String WHS_FORM_OBJECT_ARRAY_ID = "array_id";
    public static final String WHS_FORM_OBJECT_SIZE = "font_size";
    public static final String WHS_FORM_OBJECT_IS_KEYBOARD = "is_keyboard";
    public static final String WHS_FORM_OBJECT_IS_NUMERIC_KEYBOARD = "is_numeric_keyboard";
    //END FormObject

    //WSM_Form Insert
    public static final String WHS_FORM_INSERT = "form_insert";
    public static final String WHS_FORM_INSERT_FORM_ID = "form_id";
    public static final String WHS_FORM_INSERT_FIELD_NAME = "field_name";
    public static final String WHS_FORM_INSERT_OBJECT = "object";

    //Global Variable
    public static final String DATABASE_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator + "IData";

    /**
     * Passes an absolute path, the IData folder under external storage, instead of a bare name, so
     * the database file lives outside the app's private database folder. The null factory selects
     * the default cursor.
     */
    public DBHandler(Context context) {
        super(context, DATABASE_FILE_PATH + File.separator + DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file has no version yet, and wraps it in
     * a transaction, so a failing statement leaves no half-built schema. Column order matters: the
     * helpers read by position, e.g. user column 5 is password and profile column 13 is Status, so
     * inserting or moving a column shifts every getString index below.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        String strWHS_profile = "create table profile (company_id  varchar(50) NOT NULL, registration_code varchar(50) NOT NULL ," +
                "license_no varchar(50) NOT NULL," +
                "company_name varchar(50) NOT NULL," +
                "contact_person  varchar(50) NOT NULL," +
                "email varchar(50) NOT NULL," +
                "mobile_no varchar(50) NOT NULL," +
                "address varchar(50) NOT NULL," +
                "country_name varchar(50) NOT NULL," +
                "zone_name varchar(50) NOT NULL," +
                "expiry_date varchar(50) NOT NULL," +
                "lic_customer_license_id varchar(50) NOT NULL," +
                "password varchar(50) NOT NULL," +
                "Status varchar(50) NOT NULL)";

        String strWHS_table = "create table db_table (table_id  varchar(50) NOT NULL, table_name varchar(50) NOT NULL ," +
                "is_download varchar(50) NOT NULL," +
                "is_upload varchar(50) NOT NULL," +
                "download_url varchar(50) NOT NULL)";

        String strWHS_table_field = "create table table_field (table_id  varchar(50) NOT NULL," +
                "field_name  varchar(50) NOT NULL, " +
                "primary_key varchar(50) NOT NULL ,"+
                "index_key varchar(50) NOT NULL," +
                "in_list varchar(50) NOT NULL," +
                "field_length varchar(255) NOT NULL)";

        // user_id, user_group_id and company_id are int columns. SQLite's integer affinity
        // converts quoted or bound text compared against them, so user_id = '7' still matches the
        // row holding 7.
        String strWHS_USER = "create table user (user_id  int NOT NULL, user_group_id int NOT NULL ,company_id int NOT NULL," +
                "name varchar(50) NOT NULL," +
                "email varchar(50) NOT NULL," +
                "password varchar(50) NOT NULL," +
                "image varchar(50) NOT NULL," +
                "is_active varchar(50) NOT NULL," +
                "date_added varchar(50) NOT NULL," +
                "date_modified varchar(50) NOT NULL)";

        String strWHS_User_Permission = "create table user_permission (user_id  int NOT NULL, form_id int NOT NULL ,access int NOT NULL," +
                "r_edit int NOT NULL," +
                "r_delete int NOT NULL)";

        String strWHS_menu= "create table menu (menu_id  varchar(50) NOT NULL, menu_name varchar(50) NOT NULL )";
        String strWHS_form= "create table form (menu_id  varchar(50) NOT NULL, form_id varchar(50) NOT NULL, form_name varchar(50) NOT NULL,table_name varchar(50) NOT NULL,is_rfid varchar(50) NOT NULL,rfid_object varchar(50) NOT NULL)";
        String strWHS_look_up = "create table lookup (lookup_id  varchar(50) NOT NULL, form_id varchar(50) NOT NULL, object varchar(50) NOT NULL,look_up_table varchar(50) NOT NULL,look_up_filed varchar(50) NOT NULL ,look_up_message varchar(50) NOT NULL)";
        String strWHS_look_up_result = "create table lookup_result (lookup_id  varchar(50) NOT NULL, field varchar(50) NOT NULL, type varchar(50) NOT NULL,label varchar(50) NOT NULL,font_size varchar(50) NOT NULL,font_color varchar(50) NOT NULL,ref_object varchar(50) NOT NULL)";
        String strWHS_look_up_advance = "create table lookup_advance (lookup_id  varchar(50) NOT NULL, operator varchar(50) NOT NULL, field_name varchar(50) NOT NULL,cond_operator varchar(50) NOT NULL,ref_object varchar(50) NOT NULL  )";

        String strWHS_form_update = "create table form_update (id  varchar(50) NOT NULL, form_id varchar(50) NOT NULL, field_name varchar(50) NOT NULL,object varchar(50) NOT NULL,object_operation varchar(50) NOT NULL)";
        String strWHS_form_update_where = "create table form_update_where (id  varchar(50) NOT NULL, form_id varchar(50) NOT NULL, operator varchar(50) NOT NULL,field_name varchar(50) NOT NULL, operand varchar(50) NOT NULL,object varchar(50) NOT NULL)";
        // array_id is declared int, so the text argument GetArrayID binds is converted to a number
        // before comparison.
        String strWHS_form_object = "create table form_object (_id INTEGER PRIMARY KEY AUTOINCREMENT, form_id  varchar(50) NOT NULL, type varchar(50) NOT NULL, required varchar(50) NOT NULL,label varchar(50) NOT NULL, description varchar(50) NOT NULL,subtype varchar(50) NOT NULL, placeholder varchar(50) NOT NULL, " +
                "className varchar(50) NOT NULL,name varchar(50) NOT NULL, font_color varchar(50) NOT NULL,is_default_return varchar(50) NOT NULL,is_clear_save varchar(50) NOT NULL, is_look_up varchar(50) NOT NULL, look_up_mode varchar(50) NOT NULL,o_values varchar(50) NOT NULL, style varchar(50) NOT NULL,array_id int NOT NULL, font_size varchar(50) NOT NULL,is_keyboard varchar(50) NOT NULL ,is_numeric_keyboard varchar(50) NOT NULL)";
        String strWHS_FormInsert = "create table form_insert (form_id  varchar(50) NOT NULL, field_name varchar(50) NOT NULL, object varchar(50) NOT NULL)";

        // There are no foreign keys between these tables, so the order of creation carries no
        // dependency.
        db.execSQL(strWHS_profile);
        db.execSQL(strWHS_table);
        db.execSQL(strWHS_table_field);
        db.execSQL(strWHS_USER);
        db.execSQL(strWHS_User_Permission);
        db.execSQL(strWHS_menu);
        db.execSQL(strWHS_form);
        db.execSQL(strWHS_look_up);
        db.execSQL(strWHS_look_up_result);
        db.execSQL(strWHS_look_up_advance);

        db.execSQL(strWHS_form_update);
        db.execSQL(strWHS_form_update_where);
        db.execSQL(strWHS_form_object);
        db.execSQL(strWHS_FormInsert);

    }

    /**
     * Drops the same fourteen tables onCreate creates and then rebuilds them empty, so no rows are
     * carried over. IF EXISTS keeps a table missing from an older file from stopping the rest.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + WHS_PROFILE);
        db.execSQL("DROP TABLE IF EXISTS " + WHS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + WHS_TABLE_FIELD);
        db.execSQL("DROP TABLE IF EXISTS " + WHS_USER);
        db.execSQL("DROP TABLE IF EXISTS " + WHS_USER_PERMISSION);
        db.execSQL("DROP TABLE IF EXISTS " + WHS_MENU);
        db.execSQL("DROP TABLE IF EXISTS " + WHS_FORM);
        db.execSQL("DROP TABLE IF EXISTS " + WHS_FORM_OBJECT);
        db.execSQL("DROP TABLE IF EXISTS " + WHS_LOOK_UP);
        db.execSQL("DROP TABLE IF EXISTS " + WHS_LOOK_UP_RESULT);
        db.execSQL("DROP TABLE IF EXISTS " + WHS_LOOK_UP_ADVANCE);
        db.execSQL("DROP TABLE IF EXISTS " + WHS_FORM_UPDATE);
        db.execSQL("DROP TABLE IF EXISTS " + WHS_FORM_UPDATE_WHERE);
        db.execSQL("DROP TABLE IF EXISTS " + WHS_FORM_INSERT);
        onCreate(db);
    }

    /**
     * Returns form_name (column 2 of form) for every form the logged-in user may open, i.e. whose
     * form_id appears in user_permission with access 1 for Global.User_Id. LoginCheck must have
     * set Global.User_Id first; otherwise the filter uses whatever value Global already holds.
     */
    public List<String> getFormsKey(String _id)
    {

        String countQuery1  = "SELECT * FROM menu" ;
        String sMenuID = "";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor1 = db.rawQuery(countQuery1, null);
        if (cursor1 != null) {
            cursor1.moveToFirst();
        }

        if (cursor1.moveToFirst()) {
            do {
                sMenuID = cursor1.getString(0);

            } while (cursor1.moveToNext());
        }
        cursor1.close();

        // The quoted values match user_permission's int user_id and access columns through integer
        // affinity, e.g. access = '1' selects rows holding 1.
        String countQuery  = "SELECT * FROM form where form_id IN (SELECT form_id from user_permission where user_id = '"+Global.User_Id+"' and access ='1')" ;

        Cursor cursor = db.rawQuery(countQuery, null);

        List<String> myList = new ArrayList<String>();

        if (cursor != null) {
            cursor.moveToFirst();
        }
        // An empty result leaves the list empty rather than null.
        if (cursor.moveToFirst()) {
            do {
                String  fname = cursor.getString(2);
                myList.add(fname);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return myList;
    }


    /**
     * Uses the same filter as getFormsKey but collects form_id (column 1). The query has no ORDER
     * BY, so rows come back in SQLite's own order. A caller that pairs this list with getFormsKey
     * by position relies on both runs returning the same order.
     */
    public List<String> getFormsValue(String _id)
    {

        String countQuery1  = "SELECT * FROM menu" ;
        String sMenuID = "";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor1 = db.rawQuery(countQuery1, null);
        if (cursor1 != null) {
            cursor1.moveToFirst();
        }

        if (cursor1.moveToFirst()) {
            do {
                sMenuID = cursor1.getString(0);

            } while (cursor1.moveToNext());
        }
        cursor1.close();

        String countQuery  = "SELECT * FROM form where form_id IN (SELECT form_id from user_permission where user_id = '"+Global.User_Id+"' and access ='1')" ;
        Cursor cursor = db.rawQuery(countQuery, null);
        List<String> myList = new ArrayList<String>();

        if (cursor != null) {
            cursor.moveToFirst();
        }

        if (cursor.moveToFirst()) {
            do {
                String  fname = cursor.getString(1);
                myList.add(fname);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return myList;
    }

    /**
     * Finds form_object rows for one form and array position and returns the _id (column 0) of the
     * last matching row. When none match it returns an empty string. Both arguments are bound as
     * text, and String.valueOf turns a null argument into the text "null" rather than SQL NULL.
     */
    public String GetArrayID(String ArrayId, String FormID) {

        String countQuery = "select * from form_object WHERE form_id = ? and array_id = ?";
        String sCheckArrayExists = "";

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(FormID), String.valueOf(ArrayId)});
        if (cursor != null) {
            cursor.moveToFirst();
        }
        // moveToFirst returns false on an empty cursor, so the loop is skipped and the empty
        // default is returned.
        if (cursor.moveToFirst()) {
            do {
               sCheckArrayExists = cursor.getString(0);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return sCheckArrayExists;
    }

    /**
     * Runs one non-query statement with positional ? arguments and returns 1 if execSQL returned
     * or 0 if it threw. The exception is dropped, so the return value is the only sign of failure.
     * Example: executeDML("DELETE FROM menu WHERE menu_id = ?", "M1") returns 1 even when no row
     * matched, since no match count is reported.
     */
    public int executeDML(String strSQL, Object... bindArgs) {
        SQLiteDatabase db = getWritableDatabase();
        int intRet = 0;
        try {
            db.execSQL(strSQL, bindArgs);
            intRet = 1;
        } catch (Exception ex) {
        }
        return intRet;
    }

    /** A password as it is stored: pbkdf2:salt:hash, so the file holds no plain password. */
    public static String hashPassword(String strPassword) {
        // Each call uses a fresh random UUID string as the salt, so hashing the same password
        // twice gives different stored values. Checking a password must reuse the stored salt
        // through the two-argument form.
        return hashPassword(strPassword, UUID.randomUUID().toString());
    }

    /**
     * Derives 256 bits with PBKDF2-HMAC-SHA1 over 10000 iterations from the password and the
     * salt's UTF-8 bytes. BigInteger(1, hash) reads the bytes as a positive number, so leading
     * zero bytes vanish from the hex: a hash starting 0x00 0x0F yields 61 digits, not 64. Matching
     * still works because LoginCheck recomputes with this same conversion. A UUID salt contains no
     * colon, so splitting on ':' puts it at index 1. Any failure, including a null password,
     * surfaces as IllegalStateException.
     */
    static String hashPassword(String strPassword, String strSalt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(strPassword.toCharArray(), strSalt.getBytes("UTF-8"), 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return "pbkdf2:" + strSalt + ":" + new BigInteger(1, hash).toString(16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Matches strUserCode against either user_id or email among active users (is_active '1').
     * Returns 1 if any matching row's password checks out, 0 if none do, and 2 only when rawQuery
     * gives no cursor. On success it copies that row's values into Global; if several rows pass,
     * the last one overwrites the earlier ones. Columns are read by position: 0 user_id, 1
     * user_group_id, 3 name, 4 email, 5 password.
     */
    public int LoginCheck(String strUserCode, String strPassword) {
        String countQuery = "select * from user WHERE (user_id = ? or email= ?) and  is_active = '1'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(strUserCode), String.valueOf(strUserCode)});
        int iAutherise = 0;
        if (cursor != null) {
            cursor.moveToFirst();
            if (cursor.moveToFirst()) {
                do {
                    String strStored = cursor.getString(5);
                    // Stored text without the pbkdf2: prefix is compared as plain text. For hashed
                    // entries the input is rehashed with the stored salt: stored pbkdf2:S:H passes
                    // only when hashing the input with salt S reproduces exactly pbkdf2:S:H.
                    if (!strStored.startsWith("pbkdf2:")) {
                        // a password synced before passwords were hashed is hashed at its first good login
                        if (!strStored.equals(strPassword)) {
                            // Inside do-while, continue jumps to the moveToNext condition, so a
                            // wrong password just moves on to the next candidate row.
                            continue;
                        }
                        // The UPDATE does not refresh the open cursor, so column 5 read below
                        // still holds the value from before this rewrite.
                        db.execSQL("UPDATE user SET password = ? WHERE user_id = ?", new Object[]{hashPassword(strPassword), cursor.getString(0)});
                    } else if (!strStored.equals(hashPassword(strPassword, strStored.split(":")[1]))) {
                        continue;
                    }
                    // Reached only after one of the two checks passes. These globals are what
                    // getFormsKey and getFormsValue filter on later.
                    Global.User_Name = cursor.getString(3);
                    Global.User_Id = cursor.getString(0);
                    Global.User_password = cursor.getString(5);
                    Global.User_Email = cursor.getString(4);
                    Global.User_Group_Id = cursor.getString(1);
                    iAutherise = 1;
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            // The value 2 separates a missing cursor from a rejected login, which returns 0.
            iAutherise = 2;
        }
        db.close();
        return iAutherise;
    }

    public void FillVariable() {
        String countQuery = "select * from profile ";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        db.close();
    }

    /**
     * The argument is appended after SELECT * FROM, so it is a table name optionally followed by
     * clauses, e.g. "user WHERE is_active = '1'". Every value is read through getString, so
     * numbers arrive as strings. A NULL column gives null, and JSONObject.put with null removes
     * the key, so that field is absent from the row. Any exception stops reading and returns the
     * rows gathered so far, possibly none.
     */
    public JSONArray convertCursorToJSON(String countQuery) {
        JSONArray result = new JSONArray();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + countQuery, null);
            int numColumns = cursor.getColumnCount();
            // A fresh cursor sits before the first row, so moveToNext alone visits every row,
            // starting with the first.
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < numColumns; i++)
                    row.put(cursor.getColumnName(i),
                            cursor.getString(i));
                result.put(row);
            }
            cursor.close();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Does the same conversion for one page. iPageIndex counts from 0, and LIMIT offset,count
     * skips iPageIndex*iBatchSize rows. E.g. page 2 with batch 50 builds LIMIT 100,50, which
     * returns rows 101 to 150. A page past the end gives an empty array.
     */
    public JSONArray convertCursorToJSON(String countQuery,int iPageIndex,int iBatchSize) {
        JSONArray result = new JSONArray();
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + countQuery+ " LIMIT  "+ iPageIndex*iBatchSize + "," + iBatchSize, null);
            int numColumns = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < numColumns; i++)
                    row.put(cursor.getColumnName(i),
                            cursor.getString(i));
                result.put(row);
            }
            cursor.close();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Copies profile fields into Global by position: 3 company_name, 5 email, 0 company_id into
     * Reg_Id, 1 registration_code into Reg_Code, 11 lic_customer_license_id and 13 Status. With
     * several profile rows the last one wins; with none, Global keeps its previous values.
     */
    public void getCompanyName() {
        String countQuery = "select * from profile ";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        if (cursor.moveToFirst()) {
            do {
                Global.Company_Name = cursor.getString(3);
                Global.Email = cursor.getString(5);
                Global.Reg_Id = cursor.getString(0);
                Global.Reg_Code = cursor.getString(1);
                Global.lic_customerid = cursor.getString(11);
                Global.status = cursor.getString(13);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    }

    //Check TABLE
    public int CheckDatabse() {
        // Returns 1 when db_table holds at least one table definition and 0 when it is empty. The
        // loop only sets the flag, so any count above one gives the same result.
        String countQuery = "select * from db_table";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int iAutherise=0;
        if (cursor != null) {
            cursor.moveToFirst();
        }
        if (cursor.moveToFirst()) {
            do {
                iAutherise = 1;
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return iAutherise;
    }
    //End Check
}
