/*
 * Base for parcelable form states. Subclasses supply the title and subtitle, while code stays null
 * and valid stays false unless the getters are overridden.
 */
package app.bankaccount;

import android.os.Parcelable;

public abstract class VehicleEvent extends Object implements Parcelable {

  public final Integer code = null;
  public final boolean valid;

  public VehicleEvent() {
    this.valid = false;
  }

  public Integer getCode() {
    return this.code;
  }

  public boolean isValid() {
    return this.valid;
  }


  public abstract String getSubtitle();

  public abstract String getTitle();

}
