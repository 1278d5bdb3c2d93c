/*
 * Declares prepare, run and release as the three calls of a task.
 */
package unnamed;

public interface Task {
  public void prepare();
  public void run();
  public void release();
}
