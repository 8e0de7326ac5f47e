// Stand-in for the runtime's activity marker (the real runtime is served by no registry here).
package anywheresoftware.b4a;

/** Marks the activities of a module. */
public interface B4AActivity {
}
