/*
 * Serializable record of a provider's full name, speciality and phone list; after construction
 * only the phone list can be replaced.
 */
package pr.com.mcs.android.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class Provider implements Serializable {

    private static final long serialVersionUID = 3644614999816262302L;

    private String fullName = "";
    private String speciality = "";
    private List<String> phones = Collections.emptyList();

    /**
     * Arguments are stored as given, so a null argument replaces the field default, and the phones
     * list is kept by reference, not copied.
     */
    public Provider(String fullName, String speciality, List<String> phones) {
        this.fullName = fullName;
        this.speciality = speciality;
        this.phones = phones;
    }


    public String getFullName() {
        return fullName;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public List<String> getPhones() {
        return phones;
    }
}
