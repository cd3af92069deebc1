// Stand-in for a Bukkit server, not the real one: loads the plug-in from plugin.yml
// and lets a person act as players by typing console lines (see README.md).
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.StorageMinecart;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	private final PrintStream out;
	private final PluginDescriptionFile description = new PluginDescriptionFile(StandInServer.class.getResourceAsStream("/plugin.yml"));
	private final JavaPlugin plugin;
	private final Map<String, Human> players = new HashMap<>();
	private final List<Thing> entities = new ArrayList<>();
	private final List<Recipe> recipes = new ArrayList<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final List<ScheduledFuture<?>> tasks = new ArrayList<>();
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(task -> {
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		return thread;
	});
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			print("[console] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public StandInServer(PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				print(record.getLevel() + " [" + description.getName() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, logger);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.line(line);
		}
		server.stop();
		System.exit(0);
	}

	public void stop() {
		plugin.onDisable();
		timer.shutdownNow();
	}

	private synchronized void print(String text) {
		out.println(text.replaceAll("\u00A7.", ""));
	}

	public synchronized void line(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].startsWith("/")) {
				command(console, words);
			} else if (words[0].equals("join")) {
				players.put(words[1], new Human(words[1], Set.of(Arrays.copyOfRange(words, 2, words.length))));
				print(words[1] + " joined");
			} else if (words[0].equals("spawn")) {
				entities.add(words[1].equals("chestcart") ? new ChestCart(entities.size() + 1) : new Cart(entities.size() + 1));
				print("spawned " + words[1] + " " + entities.size());
			} else {
				act(players.get(words[0]), words);
			}
		} catch (RuntimeException e) {
			print("Can't do that: " + line + " (" + e + ")");
		}
	}

	private void act(Human player, String[] words) {
		if (player == null) {
			throw new IllegalArgumentException(words[0] + " has not joined");
		}
		String action = words[1];
		if (action.startsWith("/")) {
			command(player, Arrays.copyOfRange(words, 1, words.length));
		} else if (action.equals("hold")) {
			String[] item = (words[2] + ":0").split(":");
			player.hand = new ItemStack(Integer.parseInt(item[0]), 1, (short) 0, Byte.parseByte(item[1]));
			print(player.name + " holds " + words[2]);
		} else if (action.equals("craft")) {
			craft(player);
		} else if (action.equals("click") && words[2].equals("block")) {
			callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.hand));
		} else if (action.equals("click")) {
			callEvent(new PlayerInteractEntityEvent(player, entity(words[2])));
		} else if (action.equals("open")) {
			boolean cancelled = callEvent(new InventoryOpenEvent(player, ((InventoryHolder) entity(words[2])).getInventory()));
			print(player.name + (cancelled ? " could not open " : " opened ") + words[2]);
		} else if (action.equals("hit") || action.equals("shoot")) {
			Thing target = entity(words[2]);
			boolean cancelled = callEvent(new EntityDamageByEntityEvent(action.equals("hit") ? player : new Arrow(player), target));
			if (!cancelled && target instanceof Cart) {
				((Cart) target).damage += 10;
			}
			print(player.name + (cancelled ? " could not " : " ") + action + " " + words[2]);
		} else {
			throw new IllegalArgumentException("unknown action");
		}
	}

	private Thing entity(String number) {
		return entities.get(Integer.parseInt(number) - 1);
	}

	private void craft(Human player) {
		for (Recipe recipe : recipes) {
			List<ItemStack> ingredients = ((ShapelessRecipe) recipe).getIngredientList();
			if (player.hand != null && ingredients.size() == 1 && ingredients.get(0).getTypeId() == player.hand.getTypeId()
					&& ingredients.get(0).getData().getData() == player.hand.getData().getData()) {
				Grid grid = new Grid();
				grid.result = recipe.getResult();
				callEvent(new PrepareItemCraftEvent(recipe, grid, List.of(player)));
				player.hand = grid.result;
				print(player.name + " crafted " + grid.result.getTypeId() + ":" + grid.result.getData().getData() + " named " + grid.result.getItemMeta().getDisplayName());
				return;
			}
		}
		print("No recipe matches what " + player.name + " holds");
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			Object aliases = entry.getValue().get("aliases");
			if (entry.getKey().equalsIgnoreCase(label) || aliases instanceof List && ((List<?>) aliases).contains(label.toLowerCase())) {
				// A false result is ignored here, whereas Bukkit then sends the command's usage
				// text.
				plugin.onCommand(sender, new Command(entry.getKey()) {
				}, label, Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command");
	}

	// true when the event ended cancelled
	public boolean callEvent(Event event) {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getKey().invoke(handler.getValue(), event);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
			}
		}
		return event.isCancelled();
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found through getMethods, and handlers run in registration order
		// with no priorities, unlike Bukkit.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.put(method, listener);
			}
		}
	}

	// runs between console lines, as on a main thread
	public synchronized int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(timer.scheduleAtFixedRate(() -> {
			synchronized (this) {
				task.run();
			}
		}, delay * 50, period * 50, TimeUnit.MILLISECONDS));
		return tasks.size();
	}

	/**
	 * An id never handed out throws IndexOutOfBoundsException here, while Bukkit ignores unknown
	 * ids.
	 */
	public synchronized void cancelTask(int taskId) {
		tasks.get(taskId - 1).cancel(false);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	/**
	 * The lookup is case-sensitive here, while Bukkit's getPlayerExact ignores case.
	 */
	public Player getPlayerExact(String name) {
		return players.get(name);
	}

	private static class Thing implements Entity {
		private final UUID id;
		private final long born = System.currentTimeMillis();

		Thing(UUID id) {
			this.id = id;
		}

		public UUID getUniqueId() {
			return id;
		}

		/**
		 * Age comes from wall-clock time at 50 ms a tick, so 120 ms gives 2, rather than from
		 * counted server ticks.
		 */
		public int getTicksLived() {
			return (int) ((System.currentTimeMillis() - born) / 50);
		}
	}

	private class Human extends Thing implements Player {
		private final String name;
		private final Set<String> permissions;
		private ItemStack hand;

		Human(String name, Set<String> permissions) {
			super(UUID.randomUUID());
			this.name = name;
			this.permissions = permissions;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			print("[" + name + "] " + message);
		}

		public boolean hasPermission(String name) {
			return permissions.contains(name);
		}

		public ItemStack getItemInHand() {
			return hand;
		}
	}

	private static class Arrow extends Thing implements Projectile {
		private final Human shooter;

		Arrow(Human shooter) {
			super(UUID.randomUUID());
			this.shooter = shooter;
		}

		public Human getShooter() {
			return shooter;
		}
	}

	// a number keeps its id after a restart, as in a saved world
	private static class Cart extends Thing implements Minecart {
		private int damage;

		Cart(int number) {
			super(new UUID(0, number));
		}

		public int getDamage() {
			return damage;
		}

		public double getMaxSpeed() {
			return 0.4;
		}
	}

	private static class ChestCart extends Cart implements StorageMinecart {
		private final Grid inventory = new Grid();

		ChestCart(int number) {
			super(number);
			inventory.holder = this;
		}

		public Grid getInventory() {
			return inventory;
		}
	}

	// a cart's 27 slots, or a crafting grid
	private static class Grid implements CraftingInventory {
		private InventoryHolder holder;
		private ItemStack result;

		public InventoryHolder getHolder() {
			return holder;
		}

		/**
		 * Every grid, crafting ones included, reports 27 slots.
		 */
		public int getSize() {
			return 27;
		}

		public ItemStack getResult() {
			return result;
		}

		public void setResult(ItemStack result) {
			this.result = result;
		}
	}
}
