/*
 * Holds one shared LogSink, chosen once in the static initializer, and a log helper that formats
 * its message only when arguments are given.
 */
package app.platform;

import app.codec2.DataMatrixCodec;

import j$.util.DesugarTimeZone;

import java.util.ArrayList;
import java.util.Locale;

import logsinks.AndroidLogSink;

public abstract class Logs {
   public static LogSink logger;

   public static void log(String msg, Object... args) {
      // With no arguments, msg never reaches String.format, so a stray percent sign in it cannot
      // raise a format error.
      if (args.length > 0) {
         // The formatted text is not used further.
         String.format(Locale.US, msg, args);
      }
   }

   static {
      DesugarTimeZone.getTimeZone("UTC");
      new ArrayList();
      try {
         // android.os.Build loads only on Android; when it is absent, the ClassNotFoundException
         // path installs DataMatrixCodec instead.
         Class.forName("android.os.Build");
         logger = new AndroidLogSink( 29);
      } catch (ClassNotFoundException e) {
         LogSink logSink = logger;
         if (logSink == null) {
            logger = new DataMatrixCodec(29);
         }
      } finally {
         LogSink logSink2 = logger;
         if (logSink2 == null) {
            logger = new DataMatrixCodec(29);
         }
      }
   }
}
