/*
 * Immutable record whose constructor copies the builder's fields a through e into five typed,
 * possibly null boxed fields. The constructor throws ClassCastException if the builder holds other
 * types.
 */
package app.ui2;

import A1.m_2;

public final class JobRecord {
   public final Long timestamp;
   public final RecordSource source;
   public final Boolean isEnabled;
   public final Boolean isVisible;
   public final Boolean isLocked;

   public JobRecord(m_2 builder) {
      this.timestamp = (Long)builder.a;
      this.source = (RecordSource)builder.b;
      this.isEnabled = (Boolean)builder.c;
      this.isVisible = (Boolean)builder.d;
      this.isLocked = (Boolean)builder.e;
   }
}
