/*
 * An end-icon delegate whose setUp, for kind 0 only, sets the layout's o field to null and removes
 * the long-click listener from button g. It then passes g with null to
 * EndIconHelper.setIconClickable. Any other kind leaves setUp with nothing to do.
 */
package app.ui5;

import com.google.android.material.internal.CheckableImageButton;

import app.camera.compose.EndIconHelper;

public final class ClearTextDelegate extends EndIconDelegate {

   public ClearTextDelegate(com.google.android.material.textfield.a_2 textInputLayout, int kind) {
       super(textInputLayout); 
       this.kind = kind;
    }

    public final int kind;


    @Override
    public void setUp() {
        switch (kind) {
            case 0:
            com.google.android.material.textfield.a_2 base = endLayout;
            base.o = null;
            CheckableImageButton v = base.g;
            v.setOnLongClickListener(null);
            EndIconHelper.setIconClickable(v, null);
            break;
      }
    }

    
}
