/*
 * Stand-in for com.github.hotchemi:stringpicker's StringPickerDialog, which no registry here
 * serves: the app uses only its class name.
 */
package hotchemi.stringpicker;

import android.app.DialogFragment;

public class StringPickerDialog extends DialogFragment {
}
