/*
 * A Runnable whose run method returns at once without doing any work.
 */
package k.b;

public class RunnableTask implements Runnable {
    @Override
    public void run() {
    }
}
