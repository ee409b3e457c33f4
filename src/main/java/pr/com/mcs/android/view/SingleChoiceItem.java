package pr.com.mcs.android.view;

/**
 * An item of a ChoiceDialog, shown by its name.
 */
public interface SingleChoiceItem {
    String getSingleChoiceItemName();
}
