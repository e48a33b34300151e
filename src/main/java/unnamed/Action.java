/*
 * What a button does when it is chosen.
 */
package unnamed;

public interface Action {
	void execute();
}
