// Stand-in for Minecraft's client singleton: player, level, options, font, open screen, chat, mouse, and text input.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;

public class Minecraft {
    public static final int WIDTH = 480, HEIGHT = 320;
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public Screen f_91080_;
    public final List<Component> chat = new ArrayList<>();
    public int mouseX, mouseY;
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(this, f_91062_);

    /** The game creates the one client; it becomes what m_91087_ returns. */
    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /** Closes the open screen (null leaves none) and inits the new one at the fixed window size. */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, WIDTH, HEIGHT);
    }

    /** One frame of the open screen as text lines. */
    public String printScreen() {
        if (f_91080_ == null) return "no screen open";
        GuiGraphics g = new GuiGraphics();
        f_91080_.m_88315_(g, mouseX, mouseY, 0.0F);
        return "screen " + f_91080_.getClass().getSimpleName() + " (mouse " + mouseX + "," + mouseY + ")\n" + g.print();
    }

    /** Clicks the first visible, active button with this label (exact, else its start; case and leading marks ignored). */
    public boolean press(String label) {
        return find(Button.class, b -> b.f_93623_, label).map(Button::press).orElse(false);
    }

    /** Sets the text of the field with this label, which tells the field's responder. */
    public boolean type(String field, String text) {
        Optional<EditBox> box = find(EditBox.class, b -> b.f_93623_, field);
        box.ifPresent(b -> b.m_94144_(text));
        return box.isPresent();
    }

    public boolean scroll(double delta) {
        return f_91080_ != null && f_91080_.m_6050_(mouseX, mouseY, delta);
    }

    public void hover(int x, int y) {
        mouseX = x;
        mouseY = y;
    }

    private <W extends AbstractWidget> Optional<W> find(Class<W> type, Predicate<W> usable, String label) {
        if (f_91080_ == null) return Optional.empty();
        String wanted = plain(label);
        List<W> candidates = new ArrayList<>();
        for (AbstractWidget widget : f_91080_.widgets) {
            if (type.isInstance(widget) && widget.f_93624_ && usable.test(type.cast(widget))) candidates.add(type.cast(widget));
        }
        Optional<W> exact = candidates.stream().filter(w -> plain(w.m_6035_().getString()).equals(wanted)).findFirst();
        return exact.isPresent() ? exact : candidates.stream().filter(w -> plain(w.m_6035_().getString()).startsWith(wanted)).findFirst();
    }

    /** Lower case without leading marks such as a tick or spaces. */
    private static String plain(String text) {
        return text.replaceFirst("^[^\\p{L}\\p{N}]+", "").trim().toLowerCase(java.util.Locale.ROOT);
    }
}
