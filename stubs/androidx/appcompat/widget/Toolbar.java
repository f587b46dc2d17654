// Stand-in for AppCompat's Toolbar (androidx.appcompat.widget): the framework Toolbar plus menu providers and invalidateMenu().
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import androidx.core.view.MenuProvider;
import java.util.ArrayList;

public class Toolbar extends android.widget.Toolbar {
    private final ArrayList<MenuProvider> menuProviders = new ArrayList<>();
    private final ArrayList<MenuItem> providedItems = new ArrayList<>();

    public Toolbar(Context context) {
        super(context);
    }

    /** Adds a provider of menu items and rebuilds the menu with it. */
    public void addMenuProvider(MenuProvider provider) {
        menuProviders.add(provider);
        invalidateMenu();
    }

    /** Rebuilds the menu: the items the providers gave are removed, then the providers fill the menu again. */
    public void invalidateMenu() {
        Menu menu = getMenu();
        for (MenuItem item : providedItems) {
            menu.removeItem(item.getItemId());
        }
        providedItems.clear();
        int before = menu.size();
        for (MenuProvider provider : menuProviders) {
            provider.onCreateMenu(menu, new MenuInflater(getContext()));
        }
        for (int i = before; i < menu.size(); i++) {
            providedItems.add(menu.getItem(i));
        }
    }
}
