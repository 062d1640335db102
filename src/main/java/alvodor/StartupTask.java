package alvodor;

final class StartupTask implements Runnable {
   final ConnectionSettings context;
   
   StartupTask( ConnectionSettings context ) {
      this.context = context;
   }
   
   /**
    * With no ConnID it starts standalone; if either start returns false, the process exits with
    * status 0.
    */
   public void run()  {
      boolean started = false;
      
      if( context.hasConnId() == false ) {
         started = ClientFrame.startStandalone();
      }
      
      else {
         started = ClientFrame.startDirect( context );
      }
      
      if( started == false ) {
         System.exit( 0 );
      }
   }
}
