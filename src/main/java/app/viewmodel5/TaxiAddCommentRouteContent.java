/*
 * Builds one static T0.a_2 at class load from CommentRouteFactory.INSTANCE, shared by every use of
 * this class.
 */
package app.viewmodel5;

public abstract class TaxiAddCommentRouteContent {
   public static final T0.a_2 globalState;

   static {
      CommentRouteFactory factory = CommentRouteFactory.INSTANCE;
      globalState = new T0.a_2(factory, false, -651741126);
   }
}
