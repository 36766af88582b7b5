/*
 * Plain Gson target with public fields; only the prompt has a getter.
 */
package unnamed;

/** The lock state of a sub menu (Gson): whether it asks for a password, and the prompt to show. */
public class CategoryLockInfo {
    public boolean locked;
    public String prompt;

    public String getPrompt() {
        return prompt;
    }
}
