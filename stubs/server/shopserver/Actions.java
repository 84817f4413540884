/* Part of the shop server stand-in: one group of the actions the app sends. */
package shopserver;

import java.util.Map;

interface Actions {
    /** The reply to the form, or null when the action is not one of this group's. */
    String handle(String action, Map<String, String> form) throws Exception;
}
