package G1;

import androidx.compose.ui.text.input.VisualTransformation;

/** A visual transformation of a text field, under the name the rebuilt code declares it with. */
public interface G_2 extends VisualTransformation {
}
