package kr.HS.crafting.libs;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.inventory.InventoryHolder;

/**
 * Holder of the plug-in's windows: every click in and close of such a window reaches its holder.
 */
public interface SimpleInventoryHolder extends InventoryHolder {
    void executeEvent(InventoryEvent event, EventType type);

    enum EventType {
        CLICK, CLOSE
    }

    class InventoryHolderHandler implements Listener {
        @EventHandler
        public void onClick(InventoryClickEvent event) {
            handOn(event, EventType.CLICK);
        }

        @EventHandler
        public void onClose(InventoryCloseEvent event) {
            handOn(event, EventType.CLOSE);
        }

        private void handOn(InventoryEvent event, EventType type) {
            if(event.getInventory().getHolder() instanceof SimpleInventoryHolder holder) holder.executeEvent(event, type);
        }
    }
}
