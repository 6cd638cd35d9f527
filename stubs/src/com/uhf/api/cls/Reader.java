package com.uhf.api.cls;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the UHF reader vendor's SDK class; it is not the vendor's code. There is no reader
 * on this machine: opening always succeeds, parameters that are set are kept and read back, and an
 * inventory round reports the tags in range, read from the system property "uhf.tags" (EPC hex
 * codes separated by commas). GetNextTag hands them out one by one.
 */
public class Reader {

    public static final String TAGS_PROPERTY = "uhf.tags";

    public enum READER_ERR {
        MT_OK_ERR, MT_INVALID_READER_HANDLE, MT_HARDWARE_ALERT_ERR_BY_TOO_MANY_RESET, MT_CMD_FAILED_ERR
    }

    public enum Mtr_Param {
        MTR_PARAM_TAG_INVPOTL, MTR_PARAM_RF_ANTPOWER, MTR_PARAM_READER_IS_CHK_ANT,
        MTR_PARAM_FREQUENCY_HOPTABLE, MTR_PARAM_TAG_FILTER
    }

    public enum SL_TagProtocol {
        SL_TAG_PROTOCOL_GEN2
    }

    public class TAGINFO {
        public byte[] EpcId;
        public int ReadCnt;
    }

    public class TagFilter_ST {
        public int bank;
        public int flen;
    }

    public class Inv_Potl {
        public int weight;
        public SL_TagProtocol potl;
    }

    public class Inv_Potls_ST {
        public int potlcnt;
        public Inv_Potl[] potls;
    }

    public class AntPower {
        public int antid;
        public short readPower;
        public short writePower;
    }

    public class AntPowerConf {
        public int antcnt;
        public AntPower[] Powers = new AntPower[16];
    }

    public class HoptableData_ST {
        public int[] htb = new int[100];
        public int lenhtb;
    }

    private boolean open;
    private final Map<Mtr_Param, Object> params = new HashMap<Mtr_Param, Object>();
    private final ArrayDeque<String> found = new ArrayDeque<String>();

    public READER_ERR InitReader_Notype(String port, int antCount) {
        open = true;
        return READER_ERR.MT_OK_ERR;
    }

    public void CloseReader() {
        open = false;
        found.clear();
    }

    public READER_ERR ParamSet(Mtr_Param key, Object value) {
        if (!open) {
            return READER_ERR.MT_INVALID_READER_HANDLE;
        }
        params.put(key, value);
        return READER_ERR.MT_OK_ERR;
    }

    /** Copies the public fields of the value last set for key into target. */
    public READER_ERR ParamGet(Mtr_Param key, Object target) {
        Object value = params.get(key);
        if (!open || value == null || value.getClass() != target.getClass()) {
            return READER_ERR.MT_CMD_FAILED_ERR;
        }
        try {
            for (java.lang.reflect.Field field : value.getClass().getFields()) {
                field.set(target, field.get(value));
            }
        } catch (IllegalAccessException e) {
            return READER_ERR.MT_CMD_FAILED_ERR;
        }
        return READER_ERR.MT_OK_ERR;
    }

    public READER_ERR TagInventory_Raw(int[] ants, int antCount, short timeout, int[] tagCount) {
        if (!open) {
            return READER_ERR.MT_INVALID_READER_HANDLE;
        }
        found.clear();
        for (String epc : System.getProperty(TAGS_PROPERTY, "").split(",")) {
            if (!epc.trim().isEmpty()) {
                found.add(epc.trim());
            }
        }
        tagCount[0] = found.size();
        return READER_ERR.MT_OK_ERR;
    }

    public READER_ERR GetNextTag(TAGINFO tag) {
        String epc = found.poll();
        if (epc == null) {
            return READER_ERR.MT_CMD_FAILED_ERR;
        }
        tag.EpcId = new byte[epc.length() / 2];
        for (int i = 0; i < tag.EpcId.length; i++) {
            tag.EpcId[i] = (byte) Integer.parseInt(epc.substring(2 * i, 2 * i + 2), 16);
        }
        tag.ReadCnt = 1;
        return READER_ERR.MT_OK_ERR;
    }

    public static String bytes_Hexstr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }
}
