/*
 * Plain holder for one field name and one object id, each read and set through its own getter and
 * setter; the id is 0 until set.
 */
package code.idatacollector.pegasus.com.warehousesolution;

public class FormInsert {
    private String strFieldName;
    private int   iObjectId;

    public String getFieldName() {
        return strFieldName;
    }

    public void setFieldName(String strFieldName) {
        this.strFieldName = strFieldName;
    }

    public int getObjectId() {
        return iObjectId;
    }

    public void setObjectId(int iObjectId) {
        this.iObjectId = iObjectId;
    }
}
