/*
 * Named option for single-choice views, equal by name to any other SingleChoice.
 */
package pr.com.mcs.android.model;

import java.io.Serializable;
import java.util.Objects;

import pr.com.mcs.android.view.SingleChoiceItem;

public class SingleChoice implements Serializable, SingleChoiceItem {

    private String name;

    public SingleChoice(String name) {
        this.name = name;
    }

    @Override
    public String getSingleChoiceItemName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        // A non-SingleChoice argument falls back to identity, which is always false here. hashCode
        // uses Objects.hashCode, so equal names give equal hashes.
        if (obj instanceof SingleChoice) {
            SingleChoice singleChoice = (SingleChoice) obj;
            return singleChoice.getSingleChoiceItemName().equals(this.name);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
