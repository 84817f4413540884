/* Part of the shop server stand-in: TODO describe this group of actions. */
package shopserver;

import java.util.Map;

class ShellActions implements Actions {
    final ShopData data;

    ShellActions(ShopData data) {
        this.data = data;
    }

    @Override
    public String handle(String action, Map<String, String> form) throws Exception {
        return null;
    }
}
