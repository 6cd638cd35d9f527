/*
 * Shows each FieldItem of the given list as a CheckBox with black text, labelled with its field
 * name. Every tick or untick is written straight back into that item's chk flag, so the caller
 * reads the choices from the same list object it passed in, since the adapter stores the
 * reference. Row ids are the positions.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * A row per field name with a check box; ticking it sets the item's chk.
 */
public class CheckListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<FieldItem> arrItems;

    public CheckListAdapter(Context context, ArrayList<FieldItem> arrItems) {
        this.context = context;
        this.arrItems = arrItems;
    }

    @Override
    public int getCount() {
        return arrItems.size();
    }

    @Override
    public Object getItem(int position) {
        return arrItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FieldItem item = arrItems.get(position);
        // A recycled row is reused only when it is a CheckBox; any other view is replaced by a new
        // one.
        CheckBox chkField = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
        // The old listener is removed before setChecked, so restoring this row's state does not
        // write it into the item the recycled row showed before.
        chkField.setOnCheckedChangeListener(null);
        chkField.setTextColor(Color.BLACK);
        chkField.setText(item.getFieldName());
        chkField.setChecked(item.getChk());
        chkField.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setChk(isChecked);
            }
        });
        return chkField;
    }
}
