/*
 * Single callback that receives one untyped value per update.
 */
package app.chat.ui2;

public interface UpdateListener {
        public abstract void update(Object p0);
    }
