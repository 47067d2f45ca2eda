// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.util.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.util.text.event.HoverEvent;

public interface ITextComponent {
    Style func_150256_b();

    /** The text with the arguments filled in, without formatting codes. */
    String func_150260_c();

    /** JSON form of a component: text or translate/with, plus color and hoverEvent. */
    class Serializer {
        public static String func_150696_a(ITextComponent component) {
            return toJson(component).toString();
        }

        /**
         * Only a JSON object parses in this stub; Minecraft also takes a bare string or an array,
         * and reads keys this stub drops.
         */
        public static ITextComponent func_150699_a(String json) {
            return fromJson(new JsonParser().parse(json).getAsJsonObject());
        }

        private static JsonObject toJson(ITextComponent component) {
            JsonObject json = new JsonObject();
            if (component instanceof TextComponentTranslation) {
                TextComponentTranslation translation = (TextComponentTranslation) component;
                json.addProperty("translate", translation.func_150268_i());
                JsonArray with = new JsonArray();
                for (Object arg : translation.func_150271_j()) {
                    if (arg instanceof ITextComponent) with.add(toJson((ITextComponent) arg));
                    else with.add(String.valueOf(arg));
                }
                json.add("with", with);
            } else {
                json.addProperty("text", ((TextComponentString) component).func_150265_g());
            }
            Style style = component.func_150256_b();
            if (style.func_150215_a() != null) json.addProperty("color", style.func_150215_a().name().toLowerCase());
            if (style.func_150210_i() != null) {
                JsonObject hover = new JsonObject();
                hover.addProperty("action", style.func_150210_i().func_150701_a().name().toLowerCase());
                hover.add("value", toJson(style.func_150210_i().func_150702_b()));
                json.add("hoverEvent", hover);
            }
            return json;
        }

        private static ITextComponent fromJson(JsonObject json) {
            ITextComponent component;
            if (json.has("translate")) {
                JsonArray with = json.has("with") ? json.getAsJsonArray("with") : new JsonArray();
                Object[] args = new Object[with.size()];
                for (int i = 0; i < args.length; i++) {
                    JsonElement arg = with.get(i);
                    // Minecraft turns an argument that is plain, unstyled text back into its
                    // string; in this stub such an object stays a component.
                    args[i] = arg.isJsonObject() ? fromJson(arg.getAsJsonObject()) : arg.getAsString();
                }
                component = new TextComponentTranslation(json.get("translate").getAsString(), args);
            } else {
                component = new TextComponentString(json.get("text").getAsString());
            }
            if (json.has("color")) component.func_150256_b().func_150238_a(TextFormatting.valueOf(json.get("color").getAsString().toUpperCase()));
            if (json.has("hoverEvent")) {
                JsonObject hover = json.getAsJsonObject("hoverEvent");
                component.func_150256_b().func_150209_a(new HoverEvent(HoverEvent.Action.valueOf(hover.get("action").getAsString().toUpperCase()),
                        fromJson(hover.getAsJsonObject("value"))));
            }
            return component;
        }
    }
}
