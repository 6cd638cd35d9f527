/*
 * Builds three text fields in code and adds them under the layout with id abc. Touching the first
 * hides the soft keyboard and focuses it, bypassing the view's own touch handling; the second
 * passes every key on to normal handling; the third takes digits and asks for the keyboard.
 * MyRadioButton is a RadioButton that also carries code, title, cost and tax-class strings through
 * plain getters and setters.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Test1Activity extends AppCompatActivity {

    MyRadioButton r_btn_free;
    MyRadioButton r_btn_free1;
    RadioGroup rg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final LinearLayout ll = findViewById(R.id.abc);




        final android.widget.EditText ed1 = new EditText(this);
        // Fixed ids, distinct across the three fields, let the views be found again with
        // findViewById.
        ed1.setId(23233);
        ed1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(ed1.getWindowToken(), 0);
                ed1.requestFocus();
                return true;
            }
        });
        ll.addView(ed1);

        final android.widget.EditText ed2 = new EditText(this);
        ed2.setId(23733);
        ed2.setOnKeyListener(new View.OnKeyListener() {
            // Returning false marks the key as unhandled, so the EditText still processes it
            // normally.
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Pass event along to other listeners
                return false;
            }
        });
        ll.addView(ed2);

        EditText ed3 = new EditText(this);
        ed3.setId(23734);
        ed3.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not directly asked for by the user.
        imm.showSoftInput(ed3, InputMethodManager.SHOW_IMPLICIT);
        ll.addView(ed3);

    }


    /**
     * Inner rather than static, so each instance needs an enclosing Test1Activity. The four extra
     * strings are stored as given, with no checks, and stay null until set.
     */
    public class MyRadioButton extends RadioButton {

        private String code;
        private String title;
        private String cost;
        private String tax_class_id;

        public MyRadioButton(Context context) {
            super(context);
        }

        public void setCode(String _code) {
            code = _code;
        }

        public String getCode() {
            return code;
        }

        public void setTitle(String _title) {
            title = _title;
        }

        public String getTitle() {
            return title;
        }

        public void setCost(String _cost) {
            cost = _cost;
        }

        public String getCost() {
            return cost;
        }

        public void setTaxClass(String _tax_class_id) {
            tax_class_id = _tax_class_id;
        }

        public String getTaxClass() {
            return tax_class_id;
        }
    }

}
