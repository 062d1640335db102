package alvodor;

/**
 * One row of the user list: the device's user id, the name shown, and the state
 * DeviceCellRenderer draws (1 chat on, 2 KVM lock, 4 keyboard/mouse lock, 8 "All Users", 0 none).
 */
public class ListEntry {
   public int userId;
   public String name;
   public int state;

   public ListEntry( int userId, String name, int state ) {
      this.userId = userId;
      this.name = name;
      this.state = state;
   }

   @Override
   public String toString() {
      return name;
   }
}
