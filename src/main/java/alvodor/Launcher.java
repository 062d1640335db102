package alvodor;

/**
 * Holds no state; main returns at once without starting anything.
 */
public class Launcher {

    /** Creates a new instance of Launcher */
    public Launcher() {
    }

    /** Standalone entry point; does nothing. */
    public static void main(String[] args) {
    }
}
