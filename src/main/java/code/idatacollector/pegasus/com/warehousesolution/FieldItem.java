package code.idatacollector.pegasus.com.warehousesolution;

/**
 * One column of a data table in the query analyzer's check lists, with its ticked state.
 */
public class FieldItem {
    private String strFieldName;
    /**
     * False until a CheckListAdapter box is ticked, so new items show unticked.
     */
    private boolean chk;

    public String getFieldName() {
        return strFieldName;
    }

    public void setFieldName(String strFieldName) {
        this.strFieldName = strFieldName;
    }

    public boolean getChk() {
        return chk;
    }

    public void setChk(boolean chk) {
        this.chk = chk;
    }
}
