/*
 * Each value is stored exactly as passed to its setter, with no validation or defaulting, so unset
 * strings read as null and the object id as 0.
 */
package code.idatacollector.pegasus.com.warehousesolution;

/**
 * Holds one update condition: field name, operand, operator and object id.
 */
public class FormUpdateWhere {

    private String strOperand;
    private String strFieldName;
    private String strOperator;
    /**
     * Returned unchanged by getObjectId; any int, including a negative one, is accepted.
     */
    private int   iObjectId;

    public String getOperand() {
        return strOperand;
    }

    public void setOperand(String strOperand) {
        this.strOperand = strOperand;
    }

    public String getFieldName() {
        return strFieldName;
    }

    public void setFieldName(String strFieldName) {
        this.strFieldName = strFieldName;
    }

    public String getOperator() {
        return strOperator;
    }

    public void setOperator(String strOperator) {
        this.strOperator = strOperator;
    }

    public int getObjectId() {
        return iObjectId;
    }

    public void setObjectId(int iObjectId) {
        this.iObjectId = iObjectId;
    }
}
