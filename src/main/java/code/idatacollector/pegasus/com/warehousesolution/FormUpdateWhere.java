package code.idatacollector.pegasus.com.warehousesolution;

/**
 * Holds one update condition: field name, operand, operator and object id. The accessor names keep
 * the field spelling, as in getOpearnd and getOpeartor.
 */
public class FormUpdateWhere {

    private String strOpearnd;
    private String strFieldName;
    private String strOpeartor;
    private int   iObjectId;

    public String getOpearnd() {
        return strOpearnd;
    }

    public void setOpearnd(String strOpearnd) {
        this.strOpearnd = strOpearnd;
    }

    public String getFieldName() {
        return strFieldName;
    }

    public void setFieldName(String strFieldName) {
        this.strFieldName = strFieldName;
    }

    public String getOpeartor() {
        return strOpeartor;
    }

    public void setOpeartor(String strOpeartor) {
        this.strOpeartor = strOpeartor;
    }

    public int getObjectId() {
        return iObjectId;
    }

    public void setObjectId(int iObjectId) {
        this.iObjectId = iObjectId;
    }
}
