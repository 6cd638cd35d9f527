/*
 * Plain holder of a field name, an operation string and an object id, with one getter and setter
 * per value and no checks; unset strings read as null and the id as 0.
 */
package code.idatacollector.pegasus.com.warehousesolution;

public class FormUpdate {

    private String strFieldName;
    private String strOperation;
    private int   iObjectId;

    public String getOperation() {
        return strOperation;
    }

    public void setOperation(String strOperation) {
        this.strOperation = strOperation;
    }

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
