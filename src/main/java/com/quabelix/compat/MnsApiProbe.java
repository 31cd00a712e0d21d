package com.quabelix.compat;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Compatibility check against the installed Mine and Slash.
 *
 * <p>The expected API surface is read from the manifest {@code quabelix_mns_api.txt}
 * at the jar root. Each class, method and field it lists is looked up by reflection
 * in the installed Mine and Slash. Classes are resolved by binary name without being
 * initialized, so a missing or changed member produces a verdict instead of a
 * linkage error.
 */
public final class MnsApiProbe {

	/**
	 * The leading slash makes the lookup start at the jar root rather than this class's package
	 * directory.
	 */
	private static final String MANIFEST = "/quabelix_mns_api.txt";

	private MnsApiProbe() {}

	/** The outcome of one probe run. */
	public static final class Result {

		/** The Mine and Slash version this build was compiled against. Never null. */
		public final String builtAgainst;

		/** Members that provably do not exist in the installed Mine and Slash. */
		public final List<String> missing;

		/** Members we could not check because reflecting on a class failed. */
		public final List<String> unverifiable;

		/** A structural failure: the manifest was missing or unreadable. */
		public final String error;

		Result(String builtAgainst, List<String> missing, List<String> unverifiable, String error) {
			this.builtAgainst = builtAgainst;
			this.missing = missing;
			this.unverifiable = unverifiable;
			this.error = error;
		}

		/**
		 * True when nothing provably differs. An unverifiable member is assumed present.
		 */
		public boolean ok() {
			return this.error == null && this.missing.isEmpty();
		}
	}

	private enum Presence {
		/** Found. */
		PRESENT,
		/** The class resolved fully and the member is not there. */
		ABSENT,
		/** We could not look, so we take the benefit of the doubt. */
		UNVERIFIABLE
	}

	/**
	 * Probes the installed Mine and Slash against the manifest. A missing or unreadable
	 * manifest is reported as {@link Result#error}.
	 */
	public static Result run() {
		final List<String> lines = readManifest();
		if (lines == null) {
			// builtAgainst is empty, not null, so the never-null rule holds even on this path. A
			// non-null error makes ok() false.
			return new Result("", List.of(), List.of(), "the API manifest is missing from the jar");
		}

		String builtAgainst = "";
		final List<String> missing = new ArrayList<>();
		final List<String> unverifiable = new ArrayList<>();
		// Many lines name the same class, so each class is resolved only once.
		final Map<String, Class<?>> resolved = new HashMap<>();
		// computeIfAbsent records nothing when load returns null, so a missing class is looked up
		// again on every line that names it. This set keeps it listed only once.
		final Set<String> reportedClasses = new HashSet<>();

		for (String raw : lines) {
			// Lines are already trimmed, so indented comments and blank lines are skipped too.
			if (raw.isEmpty() || raw.charAt(0) == '#') continue;
			// The format is "<kind> <internal class name> [<member> <descriptor>]" with single
			// spaces, e.g. "M com/x/Foo bar (I)V". Two spaces in a row would produce an empty
			// part.
			final String[] parts = raw.split(" ");
			// A V line without a version keeps the previous value. A later V line replaces an
			// earlier one.
			if (parts[0].equals("V")) {
				if (parts.length > 1) builtAgainst = parts[1];
				continue;
			}
			if (parts.length < 2) continue;
			// The manifest uses slash-separated internal names and Class.forName expects dots.
			// Nested classes keep their '$'.
			final String binaryName = parts[1].replace('/', '.');
			final Class<?> owner = resolved.computeIfAbsent(binaryName, MnsApiProbe::load);
			if (owner == null) {
				if (reportedClasses.add(binaryName)) missing.add("class " + binaryName);
				continue;
			}
			// A C line only names a class, which has been resolved above.
			if (parts[0].equals("C") || parts.length < 4) continue;

			final String memberName = parts[2];
			final String descriptor = parts[3];
			// Any kind other than M that has four parts is checked as a field.
			final Presence presence = parts[0].equals("M")
					? findMethod(owner, memberName, descriptor)
					: findField(owner, memberName, descriptor);

			final String label = (parts[0].equals("M") ? "method " : "field ")
					+ binaryName + "#" + memberName + " " + descriptor;
			switch (presence) {
				case PRESENT -> { /* all good */ }
				case ABSENT -> missing.add(label);
				case UNVERIFIABLE -> unverifiable.add(label);
			}
		}
		return new Result(builtAgainst, missing, unverifiable, null);
	}

	/** Reads the manifest, or {@code null} if it is absent or unreadable. */
	private static List<String> readManifest() {
		try (InputStream in = MnsApiProbe.class.getResourceAsStream(MANIFEST)) {
			if (in == null) return null;
			final List<String> lines = new ArrayList<>();
			final BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null) lines.add(line.trim());
			return lines;
		} catch (Throwable t) {
			return null;
		}
	}

	/**
	 * Loads a class by binary name without running its static initializer (since we
	 * only reflect on it). {@code null} means it is absent or could not be loaded.
	 */
	private static Class<?> load(String binaryName) {
		try {
			// The class is looked up through this class's loader, so Mine and Slash must be
			// visible from it.
			return Class.forName(binaryName, false, MnsApiProbe.class.getClassLoader());
		} catch (Throwable t) {
			return null;
		}
	}

	/**
	 * Walks the superclass and interface chains, because a member inherited by the
	 * class counts too. Each level uses {@code getDeclared*} since declared members are
	 * the surface that this level contributes.
	 */
	private static Presence findMethod(Class<?> owner, String name, String descriptor) {
		boolean unverifiable = false;
		for (Class<?> c : hierarchy(owner)) {
			try {
				// Constructors are listed as "<init>" with a void return, e.g.
				// "(Ljava/lang/String;)V".
				if (name.equals("<init>")) {
					// Constructors are not inherited, so only the owner's own count.
					if (c != owner) break;
					for (Constructor<?> ctor : c.getDeclaredConstructors()) {
						if (descriptorOf(ctor.getParameterTypes(), void.class).equals(descriptor)) {
							return Presence.PRESENT;
						}
					}
					continue;
				}
				for (Method m : c.getDeclaredMethods()) {
					if (m.getName().equals(name)
							&& descriptorOf(m.getParameterTypes(), m.getReturnType()).equals(descriptor)) {
						return Presence.PRESENT;
					}
				}
			} catch (Throwable t) {
				// NoClassDefFoundError and the like. Do not disable on a guess, but do not
				// pretend it was checked either.
				unverifiable = true;
			}
		}
		// ABSENT only when every level of the hierarchy was actually inspected.
		return unverifiable ? Presence.UNVERIFIABLE : Presence.ABSENT;
	}

	private static Presence findField(Class<?> owner, String name, String descriptor) {
		boolean unverifiable = false;
		for (Class<?> c : hierarchy(owner)) {
			try {
				for (Field f : c.getDeclaredFields()) {
					if (f.getName().equals(name) && descriptorOf(f.getType()).equals(descriptor)) {
						return Presence.PRESENT;
					}
				}
			} catch (Throwable t) {
				unverifiable = true;
			}
		}
		return unverifiable ? Presence.UNVERIFIABLE : Presence.ABSENT;
	}

	/** {@code start} and its superclasses and interfaces, breadth first, without {@link Object}. */
	private static List<Class<?>> hierarchy(Class<?> start) {
		final List<Class<?>> out = new ArrayList<>();
		final Set<Class<?>> seen = new HashSet<>();
		final Deque<Class<?>> queue = new ArrayDeque<>();
		queue.add(start);
		while (!queue.isEmpty()) {
			final Class<?> c = queue.poll();
			// getSuperclass returns null for interfaces. seen stops an interface reached by two
			// paths from being scanned twice. A member declared only on Object is never matched.
			if (c == null || c == Object.class || !seen.add(c)) continue;
			out.add(c);
			try {
				queue.add(c.getSuperclass());
				for (Class<?> i : c.getInterfaces()) queue.add(i);
			} catch (Throwable ignored) {
				// The class is broken; just check itself.
			}
		}
		return out;
	}

	private static String descriptorOf(Class<?>[] params, Class<?> returnType) {
		final StringBuilder sb = new StringBuilder("(");
		for (Class<?> p : params) sb.append(descriptorOf(p));
		return sb.append(')').append(descriptorOf(returnType)).toString();
	}

	/** JVM field/method descriptor for a reflective type, arrays included. */
	private static String descriptorOf(Class<?> c) {
		// Examples: int[] becomes "[I", String becomes "Ljava/lang/String;", and a void method
		// taking (int, String[]) becomes "(I[Ljava/lang/String;)V".
		if (c == void.class) return "V";
		if (c == boolean.class) return "Z";
		if (c == byte.class) return "B";
		if (c == char.class) return "C";
		if (c == short.class) return "S";
		if (c == int.class) return "I";
		if (c == long.class) return "J";
		if (c == float.class) return "F";
		if (c == double.class) return "D";
		if (c.isArray()) return "[" + descriptorOf(c.getComponentType());
		// getName already uses '$' for nested classes, which matches the JVM form.
		return "L" + c.getName().replace('.', '/') + ";";
	}
}
