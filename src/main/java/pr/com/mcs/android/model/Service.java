/*
 * Read-only holder of a medical service's name, address and date. All three are kept as strings,
 * and none is parsed or checked.
 */
package pr.com.mcs.android.model;

/**
 * A medical service as MedicalServiceAdapter shows it.
 */
public class Service {

    private String serviceName;
    private String address;
    private String date;

    public String getServiceName() {
        return serviceName;
    }

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }
}
