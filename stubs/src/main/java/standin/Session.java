// Stand-in for the running game: loads the mods as Forge does, runs the integrated server and client, and plays commands.
package standin;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import com.robertx22.mine_and_slash.capability.entity.EntityData;
import com.robertx22.mine_and_slash.database.registry.ExileDB;
import com.robertx22.mine_and_slash.uncommon.datasaving.Load;
import com.robertx22.mine_and_slash.uncommon.effectdatas.DamageEvent;
import com.robertx22.mine_and_slash.uncommon.effectdatas.EventBuilder;
import com.robertx22.mine_and_slash.uncommon.enumclasses.AttackType;
import com.robertx22.mine_and_slash.uncommon.enumclasses.Elements;
import com.robertx22.mine_and_slash.uncommon.enumclasses.ModType;
import com.robertx22.mine_and_slash.uncommon.enumclasses.PlayStyle;
import com.robertx22.mine_and_slash.uncommon.enumclasses.WeaponTypes;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class Session implements Function<String, String> {
    private final Path gameDir;
    /** Mods that have a @Mod class, in construction order. */
    private final List<ModContainer> mods = new ArrayList<>();
    private Minecraft mc;
    private ServerLevel server;
    private ClientLevel client;
    private ServerPlayer serverPlayer;
    private LocalPlayer localPlayer;
    private List<CompoundTag> saved = List.of();
    private int chatSeen, dropsSeen, soundsSeen, eventsSeen;
    private String inventorySeen = "";

    public Session(Path gameDir) {
        this.gameDir = gameDir;
    }

    /** A null line starts the game; any other line is one command. Returns what was printed meanwhile. */
    @Override
    public String apply(String line) {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
        try {
            if (line == null) start();
            else command(line.strip());
        } catch (IllegalArgumentException e) {
            System.out.println("error: " + e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            System.out.println("error: missing arguments (" + e.getMessage() + ")");
        } catch (Throwable t) {
            System.out.println("error: " + t);
            for (StackTraceElement e : Arrays.copyOf(t.getStackTrace(), Math.min(4, t.getStackTrace().length))) System.out.println("    at " + e);
        } finally {
            System.out.flush();
            System.setOut(out);
        }
        return buf.toString(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- loading

    private void start() throws Exception {
        mc = new Minecraft();
        ClassLoader loader = Session.class.getClassLoader();
        String ownRoot = Session.class.getProtectionDomain().getCodeSource().getLocation().toString();
        List<URL> modRoots = new ArrayList<>();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            URL root = Game.rootOf(toml);
            Config config;
            try (Reader in = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
                config = new TomlParser().parse(in);
            }
            List<Config> entries = config.get("mods");
            for (Config m : entries) ModList.get().addMod(m.get("modId"), String.valueOf(m.<Object>get("version")));
            if (!root.toString().equals(ownRoot)) modRoots.add(root);
        }
        say("[load] mods: " + ModList.get().containers().stream()
            .map(c -> c.getModId() + " " + c.getModInfo().getVersion()).collect(Collectors.joining(", ")));

        List<Class<?>> subscribers = new ArrayList<>();
        for (URL root : modRoots) {
            for (String name : classNames(root)) {
                Class<?> c;
                try {
                    c = Class.forName(name, false, loader);
                } catch (Throwable t) {
                    continue;
                }
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null) {
                    ModContainer container = ModList.get().getModContainerById(mod.value())
                        .map(ModContainer.class::cast).orElseGet(() -> ModList.get().addMod(mod.value(), "0"));
                    ModLoadingContext.get().setActiveContainer(container);
                    c.getDeclaredConstructor().newInstance();
                    mods.add(container);
                    say("[load] constructed " + mod.value() + " (" + c.getName() + ")");
                }
                if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(c);
            }
        }
        for (Class<?> c : subscribers) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (!Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            ModContainer owner = mods.stream().filter(m -> m.getModId().equals(sub.modid())).findFirst()
                .orElse(mods.isEmpty() ? null : mods.get(0));
            boolean modBus = sub.bus() == Mod.EventBusSubscriber.Bus.MOD;
            if (modBus && owner == null) continue;
            (modBus ? owner.getEventBus() : MinecraftForge.EVENT_BUS).register(c);
            say("[load] " + c.getSimpleName() + " listens on the " + sub.bus() + " bus");
        }

        Items.ALL.forEach((name, item) -> ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item));
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) postToMods(new RegisterEvent(registry));
        postToMods(new EntityAttributeCreationEvent());
        for (ModContainer m : mods) {
            for (ModConfig config : m.configs) {
                config.getSpec().loadFrom(gameDir.resolve("config").resolve(config.getFileName()));
                say("[load] config " + config.getType() + " " + config.getFileName() + ": " + config.getSpec().values.entrySet()
                    .stream().map(e -> e.getKey() + "=" + e.getValue().get()).collect(Collectors.joining(", ")));
            }
        }
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        postToMods(setup);
        setup.runWork();
        postToMods(new EntityRenderersEvent.RegisterLayerDefinitions(mc.m_91290_()));
        postToMods(new EntityRenderersEvent.RegisterRenderers(mc.m_91290_()));
        report();
        makeWorld();
    }

    private void postToMods(Event event) {
        for (ModContainer m : mods) {
            ModLoadingContext.get().setActiveContainer(m);
            m.getEventBus().post(event);
        }
    }

    private static List<String> classNames(URL root) throws Exception {
        Path path = Path.of(root.toURI());
        List<String> files;
        if (Files.isDirectory(path)) {
            try (Stream<Path> walk = Files.walk(path)) {
                files = walk.map(p -> path.relativize(p).toString().replace('\\', '/')).collect(Collectors.toList());
            }
        } else {
            try (JarFile jar = new JarFile(path.toFile())) {
                files = jar.stream().map(e -> e.getName()).collect(Collectors.toList());
            }
        }
        return files.stream().filter(f -> f.endsWith(".class") && !f.endsWith("module-info.class") && !f.endsWith("package-info.class"))
            .map(f -> f.substring(0, f.length() - 6).replace('/', '.')).sorted().collect(Collectors.toList());
    }

    private void report() {
        for (ResourceLocation id : ForgeRegistries.ENTITY_TYPES.getKeys()) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
            say("[load] entity type " + id + " (" + type.m_20678_() + " x " + type.m_20679_() + ", "
                + "attributes " + (DefaultAttributes.get(type) != null) + ")");
        }
        List<String> vanilla = new ArrayList<>();
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            if (id.toString().startsWith("minecraft:")) vanilla.add(id.toString().substring(10));
            else say("[load] item " + id + " (max stack " + ForgeRegistries.ITEMS.getValue(id).m_41459_() + ")");
        }
        say("[load] vanilla items: " + String.join(", ", vanilla));
        for (ResourceLocation id : ForgeRegistries.CREATIVE_MODE_TABS.getKeys()) {
            CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(id);
            say("[load] creative tab " + id + " \"" + tab.m_40786_().getString() + "\", icon " + describe(tab.icon()) + ": "
                + tab.displayItems().stream().map(this::describe).collect(Collectors.joining(", ")));
        }
        say("[load] network channels: " + NetworkRegistry.channelNames());
        say("[load] model layers: " + mc.m_91290_().layers.keySet() + ", renderers: " + mc.m_91290_().renderers.entrySet().stream()
            .map(e -> ForgeRegistries.ENTITY_TYPES.getKey(e.getKey()) + " -> " + e.getValue().getClass().getSimpleName())
            .collect(Collectors.joining(", ")));
    }

    private void makeWorld() {
        server = new ServerLevel();
        client = new ClientLevel();
        serverPlayer = new ServerPlayer(server, "Dev");
        serverPlayer.m_7678_(0.5, 1, 0.5, 0, 0);
        server.addEntity(serverPlayer);
        localPlayer = new LocalPlayer(client, "Dev");
        localPlayer.m_20234_(serverPlayer.m_19879_());
        localPlayer.m_7678_(0.5, 1, 0.5, 0, 0);
        client.addEntity(localPlayer);
        mc.f_91074_ = localPlayer;
        mc.f_91073_ = client;
        serverPlayer.chatSink = localPlayer::m_213846_;
        NetworkEvent.serverPlayer = () -> serverPlayer;
        server.onAdded = e -> {
            Entity twin = e.m_6095_().m_20615_(client);
            if (twin == null) return;
            twin.m_20234_(e.m_19879_());
            twin.m_20084_(e.m_20148_());
            twin.m_7678_(e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), 0);
            client.addEntity(twin);
        };
        say("[load] world ready: " + serverPlayer.m_5446_().getString() + " #" + serverPlayer.m_19879_() + " at " + pos(serverPlayer));
    }

    // ---------------------------------------------------------------- commands

    private void command(String line) throws Exception {
        say("> " + line);
        String[] a = line.split("\\s+");
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).strip() : "";
        switch (a[0]) {
            case "use" -> {
                BlockPos at = new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
                Direction face = Direction.valueOf(a[4].toUpperCase(Locale.ROOT));
                InteractionResult c = useOn(localPlayer, at, face), s = useOn(serverPlayer, at, face);
                say("use: client " + c + ", server " + s + "; holding " + describe(serverPlayer.m_21120_(InteractionHand.MAIN_HAND)));
            }
            case "hold" -> {
                ItemStack stack = stackOf(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1);
                serverPlayer.m_21008_(InteractionHand.MAIN_HAND, stack.m_41777_());
                localPlayer.m_21008_(InteractionHand.MAIN_HAND, stack.m_41777_());
                inventorySeen = inventory();
                say("holding " + describe(stack));
            }
            case "sneak" -> {
                boolean on = a[1].equals("on");
                serverPlayer.setSneaking(on);
                localPlayer.setSneaking(on);
                say("sneaking " + (on ? "on" : "off"));
            }
            case "move" -> {
                float yaw = a.length > 4 ? Float.parseFloat(a[4]) : serverPlayer.m_146908_();
                for (Player p : List.of(serverPlayer, localPlayer)) {
                    p.m_7678_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]), yaw, 0);
                }
                say("player at " + pos(serverPlayer) + " yaw " + yaw);
            }
            case "click" -> {
                LivingEntity dummy = dummy();
                if (dummy == null) return;
                Vec3 hit = new Vec3(0, Double.parseDouble(a[1]), 0);
                Entity twin = client.m_6815_(dummy.m_19879_());
                InteractionResult c = twin == null ? InteractionResult.PASS : click(twin, localPlayer, hit);
                InteractionResult s = click(dummy, serverPlayer, hit);
                say("click: client " + c + ", server " + s + "; holding " + describe(serverPlayer.m_21120_(InteractionHand.MAIN_HAND)));
            }
            case "hit" -> hit(a);
            case "stat" -> {
                if (!ExileDB.Stats().isRegistered(a[1])) {
                    say("no stat " + a[1]);
                    return;
                }
                EntityData data = Load.Unit(serverPlayer);
                data.getCustomExactStats().addExactStat("standin_" + a[1], a[1], Float.parseFloat(a[2]), ModType.FLAT);
                data.setEquipsChanged();
                say("player stat " + a[1] + " set to " + a[2] + ", calculated " + data.getUnit().getCalculatedStat(a[1]).getValue());
            }
            case "wait" -> {
                int n = Integer.parseInt(a[1]);
                for (int i = 0; i < n; i++) tick();
                say("waited " + n + " ticks (game time " + server.m_46467_() + ")");
                return;
            }
            case "chat" -> {
                mc.chat.forEach(c -> chatLines(c, "[chat] "));
                return;
            }
            case "screen" -> {
                say(mc.printScreen());
                return;
            }
            case "render" -> {
                LivingEntity dummy = dummy();
                if (dummy == null) return;
                Entity twin = client.m_6815_(dummy.m_19879_());
                say(twin == null ? "no client twin" : mc.m_91290_().renderToText(twin));
                say(String.format(Locale.ROOT, "server %s#%d: health %.1f/%.1f at %s", name(dummy), dummy.m_19879_(),
                    dummy.m_21223_(), dummy.m_21233_(), pos(dummy)));
                return;
            }
            case "press" -> say(mc.press(rest) ? "pressed " + rest : "no button " + rest);
            case "type" -> {
                String field = rest.contains("=") ? rest.substring(0, rest.indexOf('=')).strip() : a[1];
                String text = rest.contains("=") ? rest.substring(rest.indexOf('=') + 1).strip()
                    : rest.substring(a[1].length()).strip();
                say(mc.type(field, text) ? "typed '" + text + "' into " + field : "no field " + field);
            }
            case "scroll" -> say(mc.scroll(Double.parseDouble(a[1])) ? "scrolled " + a[1] : "nothing scrolled");
            case "hover" -> {
                mc.hover(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
                say("mouse at " + a[1] + "," + a[2]);
            }
            case "close" -> {
                if (mc.f_91080_ == null) say("no screen open");
                else {
                    mc.f_91080_.m_7379_();
                    say("closed; now " + (mc.f_91080_ == null ? "no screen" : mc.f_91080_.getClass().getSimpleName()));
                }
            }
            case "/kill" -> {
                LivingEntity dummy = dummy();
                if (dummy == null) return;
                dummy.m_6074_();
                say("killed " + name(dummy) + "#" + dummy.m_19879_() + (dummy.m_213877_() ? " (removed)" : " (still there)"));
            }
            case "save" -> {
                saved = server.entities().stream().filter(e -> !(e instanceof Player)).map(Entity::save).collect(Collectors.toList());
                say("saved " + saved.size() + " entities");
                return;
            }
            case "reload" -> reload();
            case "config" -> config(a[1], a[2]);
            default -> {
                say("unknown command: " + a[0]);
                return;
            }
        }
        news();
        tick();
    }

    private InteractionResult useOn(Player player, BlockPos at, Direction face) {
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        if (stack.m_41619_()) return InteractionResult.PASS;
        return stack.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, at, face));
    }

    /** As Minecraft does: interactAt with the hit position, then plain interact when that passed. */
    private static InteractionResult click(Entity e, Player player, Vec3 hit) {
        InteractionResult r = e.m_7111_(player, hit, InteractionHand.MAIN_HAND);
        return r == InteractionResult.PASS ? e.m_6096_(player, InteractionHand.MAIN_HAND) : r;
    }

    private ItemStack stackOf(String id, int count) {
        if (id.equals("nothing")) return ItemStack.f_41583_;
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id.contains(":") ? id : "minecraft:" + id));
        if (item == null) throw new IllegalArgumentException("no item " + id);
        return new ItemStack(item, count);
    }

    private void hit(String[] a) {
        LivingEntity dummy = dummy();
        if (dummy == null) return;
        Elements element = Arrays.stream(Elements.values()).filter(e -> e.guidName.equalsIgnoreCase(a[2])).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("no element " + a[2]));
        EventBuilder b = EventBuilder.ofDamage(serverPlayer, dummy, Float.parseFloat(a[1]))
            .setupDamage(AttackType.hit, WeaponTypes.none, PlayStyle.STR);
        boolean basic = true;
        for (int i = 3; i < a.length; i++) {
            switch (a[i]) {
                case "crit" -> b.setCrit();
                case "dodged" -> b.setDodged();
                case "blocked" -> b.setBlocked();
                case "spell" -> { b.setSpell(a[++i]); basic = false; }
                case "ailment" -> { b.setAilment(a[++i]); basic = false; }
                default -> throw new IllegalArgumentException("unknown hit option " + a[i]);
            }
        }
        if (basic) b.setIsBasicAttack();
        DamageEvent event = b.build();
        event.setElement(element);
        float before = dummy.m_21223_();
        event.Activate();
        say(String.format(Locale.ROOT, "hit %s: %.1f %s%s; health %.1f -> %.1f", name(dummy), event.getActualDamage(),
            element.guidName, event.data.isHitAvoided() ? " (avoided)" : event.data.isCrit() ? " (crit)" : "", before, dummy.m_21223_()));
    }

    private void reload() {
        // As leaving a world does, the open screen goes with the entities it showed.
        mc.m_91152_(null);
        for (Level level : List.of(server, client)) {
            for (Entity e : level.entities()) if (!(e instanceof Player)) level.removeEntity(e);
        }
        int n = 0;
        for (CompoundTag tag : saved) {
            Entity e = EntityType.loadEntity(tag.m_6426_(), server);
            if (e != null && server.m_7967_(e)) n++;
        }
        say("reloaded " + n + " entities");
    }

    private void config(String key, String value) throws Exception {
        for (ModContainer m : mods) {
            for (ModConfig config : m.configs) {
                for (Map.Entry<String, ForgeConfigSpec.ConfigValue<?>> e : config.getSpec().values.entrySet()) {
                    if (!e.getKey().equals(key) && !e.getKey().endsWith("." + key)) continue;
                    Path file = gameDir.resolve("config").resolve(config.getFileName());
                    CommentedConfig toml = TomlFormat.newConfig(LinkedHashMap::new);
                    if (Files.exists(file)) new TomlParser().parse(file, toml, ParsingMode.REPLACE, FileNotFoundAction.THROW_ERROR);
                    toml.set(e.getKey(), parse(value));
                    new TomlWriter().write(toml, file, WritingMode.REPLACE);
                    config.getSpec().loadFrom(file);
                    say("config " + config.getFileName() + " " + e.getKey() + " = " + e.getValue().get());
                    return;
                }
            }
        }
        say("no config key " + key);
    }

    private static Object parse(String value) {
        if (value.equals("true") || value.equals("false")) return Boolean.parseBoolean(value);
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException x) {
                return value;
            }
        }
    }

    // ---------------------------------------------------------------- ticking and printing

    private void tick() {
        server.tickLevel();
        server.syncTwins(client);
        client.tickLevel();
        if (mc.f_91080_ != null) mc.f_91080_.m_86600_();
        news();
    }

    /** Prints chat lines, drops and sounds that arrived since the last look. */
    private void news() {
        while (chatSeen < mc.chat.size()) chatLines(mc.chat.get(chatSeen++), "[chat] ");
        while (dropsSeen < server.drops.size()) {
            Level.Drop d = server.drops.get(dropsSeen++);
            say(String.format(Locale.ROOT, "[drop] %s at (%.1f, %.1f, %.1f)", describe(d.stack()), d.x(), d.y(), d.z()));
        }
        while (soundsSeen < server.sounds.size()) {
            Level.Sound s = server.sounds.get(soundsSeen++);
            say(String.format(Locale.ROOT, "[sound] %s at (%.1f, %.1f, %.1f)", s.sound(), s.x(), s.y(), s.z()));
        }
        while (eventsSeen < server.gameEvents.size()) {
            Level.Signal g = server.gameEvents.get(eventsSeen++);
            say("[game event] " + g.event() + " at (" + g.pos().m_123341_() + ", " + g.pos().m_123342_() + ", " + g.pos().m_123343_() + ")");
        }
        String inventory = inventory();
        if (!inventory.equals(inventorySeen)) say("[inventory] " + inventory);
        inventorySeen = inventory;
    }

    private String inventory() {
        String items = Arrays.stream(serverPlayer.m_150109_().items).filter(st -> !st.m_41619_())
            .map(this::describe).collect(Collectors.joining(", "));
        return items.isEmpty() ? "empty" : items;
    }

    private static void chatLines(Component c, String prefix) {
        String text = c.getString().stripTrailing();
        for (String l : text.split("\n")) say(prefix + l);
    }

    /** The living non-player entity nearest to the player on the server. */
    private LivingEntity dummy() {
        LivingEntity best = null;
        for (Entity e : server.entities()) {
            if (e instanceof LivingEntity l && !(e instanceof Player) && !e.m_213877_()
                && (best == null || e.m_20280_(serverPlayer) < best.m_20280_(serverPlayer))) best = l;
        }
        if (best == null) say("no dummy in the world");
        return best;
    }

    private String describe(ItemStack stack) {
        return stack.m_41619_() ? "nothing" : ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " x" + stack.m_41613_();
    }

    private static String name(Entity e) {
        return e.m_5446_().getString();
    }

    private static String pos(Entity e) {
        return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", e.m_20185_(), e.m_20186_(), e.m_20189_());
    }

    private static void say(String text) {
        System.out.println(text);
    }
}
