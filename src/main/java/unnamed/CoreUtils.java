/*
 * Holds unrelated static helpers plus a stateless object that implements many small interfaces.
 * The static helpers cover URL text (data URL decoding, default ports, percent decoding and
 * encoding, splitting and joining queries), camera use-case classification, pointer-events parsing
 * and tests, and a timeout queue. scheduleTimeout and awaitTimeout share that queue through
 * WatchdogTimeout's static heap, condition and head sentinel: the first inserts nodes and signals,
 * and the second waits for the earliest one. Most instance methods pass type-system questions to
 * TypeSystemSupport, handing over this where the helper needs the context back, and build a few
 * answers (intersections, bounds, argument access) from the other members. The rest are clocks,
 * encoder registration, module selection and empty hooks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class CoreUtils implements TypeMarkerOperations, TypeSystemOperations, MicrosecondClock, ByteArrayFunction,
        ListResetter, SimpleLock, ReturnTypeProvider, ModuleVersionPolicy, EnumValueMapper {
    /**
     * Seven separately allocated instances. The class declares no instance fields, so none of them
     * carries state of its own.
     */
    public static final CoreUtils DEFAULT = new CoreUtils();
    public static final CoreUtils SHARED = new CoreUtils();
    public static final CoreUtils COMMON = new CoreUtils();
    public static final CoreUtils BASIC = new CoreUtils();
    public static final CoreUtils PLAIN = new CoreUtils();
    public static final CoreUtils SIMPLE = new CoreUtils();
    public static final CoreUtils STANDARD = new CoreUtils();

    /**
     * Accepts only image data URLs whose header, the text before the first comma, ends in ;base64,
     * and returns the decoded payload as an in-memory stream. Every other shape logs a reason and
     * returns null. For data:image/png;base64,AAAA the header passes and the text after the comma
     * goes to Base64.decode with default flags, which on Android throws IllegalArgumentException
     * for malformed Base64 instead of returning null.
     */
    public static ByteArrayInputStream decodeDataUrlImage(String url) {
        if (url.startsWith("data:image")) {
            // This finds the first comma, so the header can never contain one.
            int commaIndex = url.indexOf(',');
            if (commaIndex != -1) {
                if (url.substring(0, commaIndex).endsWith(";base64")) {
                    // Step past the comma so only the payload is decoded.
                    commaIndex++;
                    byte[] bytes = Base64.decode(url.substring(commaIndex), Base64.DEFAULT);
                    return new ByteArrayInputStream(bytes);
                }
                ClientLog.log("Not a base64 image data URL.");
                return null;
            }
            ClientLog.log("Missing comma in data URL.");
            return null;
        }
        ClientLog.log("Not a valid image data URL.");
        return null;
    }

    /**
     * Only the exact lowercase schemes http and https map to 80 and 443; anything else, including
     * HTTP, gives -1. The hash test only picks the branch and the equals call still decides, so
     * another string with a colliding hash falls through to -1.
     */
    public static int defaultPort(String scheme) {
        int hashCode = scheme.hashCode();
        if (hashCode != 3213448) {
            if (hashCode == 99617003 && scheme.equals("https")) {
                return 443;
            }
        } else if (scheme.equals("http")) {
            return 80;
        }
        return -1;
    }

    /**
     * Checks run in this order and the first match wins, so a use case that would pass several
     * tests gets the earliest kind. Video capture is recognised through VideoUseCases rather than
     * a type test, and anything that matches nothing is UNDEFINED.
     */
    public static CaptureKind captureKindOf(CameraUseCase useCase) {
        if (useCase instanceof PreviewUseCase) {
            return CaptureKind.PREVIEW;
        }
        if (useCase instanceof ImageCaptureUseCase) {
            return CaptureKind.IMAGE_CAPTURE;
        }
        if (useCase instanceof ImageAnalysisUseCase) {
            return CaptureKind.IMAGE_ANALYSIS;
        }
        if (VideoUseCases.isVideoCapture(useCase)) {
            return CaptureKind.VIDEO_CAPTURE;
        }
        if (useCase instanceof StreamSharingUseCase) {
            return CaptureKind.STREAM_SHARING;
        }
        return CaptureKind.UNDEFINED;
    }

    /**
     * The bound check comes first, so charAt never reads past limit. For "%20" with pos 0 and
     * limit 3, index 2 is in range and both characters go to digitValue. With limit 2 the answer
     * is false without reading them.
     */
    public static boolean isPercentEncoded(int pos, int limit, String text) {
        int secondDigitIndex = pos + 2;
        return secondDigitIndex < limit && text.charAt(pos) == '%' && HexChars.digitValue(text.charAt(pos + 1)) != -1
                && HexChars.digitValue(text.charAt(secondDigitIndex)) != -1;
    }

    /**
     * Null falls back to AUTO. Otherwise the value is upper-cased with Locale.US, so the device
     * locale cannot change letters, and hyphens become underscores before the enum lookup, e.g.
     * box-none is looked up as BOX_NONE. An unknown name makes valueOf throw
     * IllegalArgumentException.
     */
    public static PointerEventsMode parsePointerEvents(String value) {
        if (value == null) {
            return PointerEventsMode.AUTO;
        }
        String upperCase = value.toUpperCase(Locale.US);
        return PointerEventsMode.valueOf(TextReplace.replace(upperCase, "-", "_"));
    }

    // Each set bit of defaultsMask marks a parameter left at its default value.
    public static String percentDecode(int pos, int limit, int defaultsMask, String text) {
        // Bits 1 and 2 reset pos to 0 and limit to text.length(). plusIsSpace comes only from the
        // mask: it is on when bit 4 is clear, and '+' then decodes to a space.
        boolean plusIsSpace = false;
        if ((defaultsMask & 1) != 0) {
            pos = 0;
        }
        if ((defaultsMask & 2) != 0) {
            limit = text.length();
        }
        if ((defaultsMask & 4) == 0) {
            plusIsSpace = true;
        }
        // Fast path: find the first character that needs decoding. If none lies in [pos, limit),
        // the plain substring is returned and no buffer is allocated.
        int index = pos;
        while (index < limit) {
            char charAt = text.charAt(index);
            if (charAt != '%' && (charAt != '+' || !plusIsSpace)) {
                index++;
                continue;
            }
            // From here the output is built as bytes. The untouched prefix is copied as UTF-8,
            // each escape adds one raw byte, and readUtf8 joins multi-byte sequences, so %C3%A9
            // yields a single é.
            ByteQueue out = new ByteQueue();
            out.writeUtf8Range(pos, index, text);
            while (index < limit) {
                int codePointAt = text.codePointAt(index);
                int secondDigitIndex;
                // An escape needs both digit positions before limit; a '%' too close to the end,
                // or one followed by non-digits, is written through literally by the fallback
                // below.
                if (codePointAt == '%' && (secondDigitIndex = index + 2) < limit) {
                    int high = HexChars.digitValue(text.charAt(index + 1));
                    int low = HexChars.digitValue(text.charAt(secondDigitIndex));
                    if (high != -1 && low != -1) {
                        // Join the two nibbles: for %41, 4 << 4 is 64, plus 1 gives byte 65.
                        out.writeByte((high << 4) + low);
                        // charCount of '%' is 1, so this moves just past the second digit, three
                        // characters after the '%'.
                        index = Character.charCount(codePointAt) + secondDigitIndex;
                        continue;
                    }
                } else if (codePointAt == '+' && plusIsSpace) {
                    // In plus-as-space mode a '+' becomes a space.
                    out.writeByte(' ');
                    index++;
                    continue;
                }
                // Any other code point, including a '%' that did not start a valid escape, is
                // written back unchanged. Stepping by charCount keeps surrogate pairs together.
                out.writeCodePoint(codePointAt);
                index += Character.charCount(codePointAt);
            }
            return out.readUtf8();
        }
        return text.substring(pos, limit);
    }

    // Splits a query into alternating name and value entries; a missing value is stored as null.
    public static ArrayList parseQueryPairs(String query) {
        // Example: a=1&b&c= gives [a, 1, b, null, c, ""]. The loop also runs when pos equals the
        // length, so an empty query gives ["", null] and a trailing '&' adds a final empty name
        // with a null value.
        ArrayList list = new ArrayList<>();
        int pairEnd;
        for (int pos = 0; pos <= query.length(); pos = pairEnd + 1) {
            pairEnd = TextSearch.indexOf(query, '&', pos, 4);
            if (pairEnd == -1) {
                pairEnd = query.length();
            }
            // This search does not stop at the '&', so it can find an '=' that belongs to a later
            // pair. The pairEnd check rejects that case, and the pair is then kept as a name with
            // no value.
            int equalsIndex = TextSearch.indexOf(query, '=', pos, 4);
            if (equalsIndex != -1 && equalsIndex <= pairEnd) {
                list.add(query.substring(pos, equalsIndex));
                equalsIndex++;
                list.add(query.substring(equalsIndex, pairEnd));
            } else {
                list.add(query.substring(pos, pairEnd));
                list.add(null);
            }
        }
        return list;
    }

    /**
     * Reverse of parseQueryPairs: reads the list as name, value pairs at even indices, so it
     * expects an even size. [a, 1, b, null] gives a=1&b, since '&' comes before every pair but the
     * first and a null value drops the '='.
     */
    public static void appendQueryPairs(StringBuilder builder, List list) {
        // Steps through the even indices below the size. For size 4 the body runs at 0 and 2 and
        // returns when first reaches last.
        IntStepRange range = IntRangeSupport.step(IntRangeSupport.until(0, list.size()), 2);
        int first = range.first;
        int last = range.last;
        int step = range.step;
        // The direction test skips an empty range: with size 0 there is no index to visit and
        // nothing is appended.
        if (step >= 0 ? first <= last : first >= last) {
            while (true) {
                String name = (String) list.get(first);
                String value = (String) list.get(first + 1);
                if (first > 0) {
                    builder.append('&');
                }
                builder.append(name);
                if (value != null) {
                    builder.append('=');
                    builder.append(value);
                }
                if (first == last) {
                    return;
                }
                first += step;
            }
        }
    }

    // Waits for the earliest queued timeout; returns the head sentinel once the queue stayed idle.
    public static WatchdogTimeout awaitTimeout() throws InterruptedException {
        // The caller must hold the lock that owns WatchdogTimeout.condition, as Condition.await
        // requires. A null result means nothing was ready and the caller should call again. A
        // non-null timeout node has already been removed from the queue.
        TimeoutHeap queue = WatchdogTimeout.queue;
        // Slot 1 of the heap array holds the node the queue orders first; slot 0 is not read.
        WatchdogTimeout node = queue.nodes[1];
        if (node == null) {
            long nanoTime = System.nanoTime();
            WatchdogTimeout.condition.await(WatchdogTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS);
            // Returning the head sentinel needs both an empty queue and a full idle period. An
            // early wake-up, such as the signal from scheduleTimeout, returns null so the caller
            // checks again.
            if (queue.nodes[1] == null
                    && System.nanoTime() - nanoTime >= WatchdogTimeout.idleTimeoutNanos) {
                return WatchdogTimeout.head;
            }
            return null;
        }
        long nanoTime = System.nanoTime();
        // Example: a node due at 5,000,000 ns, checked at 3,000,000 ns, has 2,000,000 ns left. The
        // thread waits that long, then returns null so the head, which may have changed meanwhile,
        // is examined afresh.
        long remaining = node.timeoutAt - nanoTime;
        if (remaining > 0L) {
            WatchdogTimeout.condition.await(remaining, TimeUnit.NANOSECONDS);
            return null;
        }
        // The node is due or overdue: take it out of the heap and set its state to 2 before
        // returning it to the caller.
        queue.remove(node);
        node.state = 2;
        return node;
    }

    /**
     * Computes the node's absolute due time, inserts the node into the shared heap, and wakes the
     * waiting thread when the node became the earliest entry.
     */
    public static final void scheduleTimeout(WatchdogTimeout node, long timeoutNanos, boolean hasDeadline) {
        TimeoutHeap queue = WatchdogTimeout.queue;
        // The first call creates the head sentinel and starts a single watchdog thread; later
        // calls only enqueue. Because the thread is a daemon, it does not keep the process alive.
        if (WatchdogTimeout.head == null) {
            WatchdogTimeout.head = new WatchdogTimeout();
            Thread thread = new WatchdogThread("Okio Watchdog");
            thread.setDaemon(true);
            thread.start();
        }
        long nanoTime = System.nanoTime();
        // Example: a 5 s timeout with a deadline 3 s away gives min(5 s, 3 s) + now, so the sooner
        // limit wins. With no timeout the deadline alone is used; with neither, the AssertionError
        // below fires.
        if (timeoutNanos != 0L && hasDeadline) {
            node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - nanoTime) + nanoTime;
        } else if (timeoutNanos != 0L) {
            node.timeoutAt = nanoTime + timeoutNanos;
        } else {
            if (!hasDeadline) {
                throw new AssertionError();
            }
            node.timeoutAt = node.deadlineNanoTime();
        }
        // The heap is 1-based, so the new size is also the index of the new slot. When it equals
        // the array length that slot would be out of bounds, so the array doubles first: length 8
        // with size 8 gives a 16-slot array.
        int size = queue.size + 1;
        queue.size = size;
        WatchdogTimeout[] nodes = queue.nodes;
        if (size == nodes.length) {
            WatchdogTimeout[] grown = new WatchdogTimeout[size * 2];
            ArrayCopy.copyInto(0, 0, 14, nodes, grown);
            queue.nodes = grown;
        }
        queue.siftUp(size, node);
        // Only a node that reached the root changes how long the waiter should sleep, so other
        // inserts do not signal.
        if (node.heapIndex == 1) {
            WatchdogTimeout.condition.signal();
        }
    }

    /**
     * AUTO and BOX_ONLY let the view itself receive touches.
     */
    public static boolean canBeTouchTarget(PointerEventsMode mode) {
        return mode == PointerEventsMode.AUTO || mode == PointerEventsMode.BOX_ONLY;
    }

    /**
     * AUTO and BOX_NONE let the children receive touches. Together with canBeTouchTarget, BOX_ONLY
     * excludes the children and BOX_NONE excludes the view.
     */
    public static boolean canChildrenBeTouchTarget(PointerEventsMode mode) {
        return mode == PointerEventsMode.AUTO || mode == PointerEventsMode.BOX_NONE;
    }

    // Each set bit of defaultsMask marks a parameter left at its default value.
    public static String canonicalize(String input, int pos, int limit, String encodeSet, int defaultsMask) {
        // Bits 1 and 2 reset pos and limit as in percentDecode. The other flags come only from the
        // mask and are on while their bit is clear: 0x08 turns off alreadyEncoded, 0x10 strict,
        // 0x20 plusIsSpace and 0x40 unicodeAllowed. Bit 4 is not read.
        boolean unicodeAllowed = false;
        if ((defaultsMask & 1) != 0) {
            pos = 0;
        }
        if ((defaultsMask & 2) != 0) {
            limit = input.length();
        }
        boolean alreadyEncoded;
        if ((defaultsMask & 8) != 0) {
            alreadyEncoded = false;
        } else {
            alreadyEncoded = true;
        }
        boolean strict;
        if ((defaultsMask & 0x10) != 0) {
            strict = false;
        } else {
            strict = true;
        }
        boolean plusIsSpace;
        if ((defaultsMask & 0x20) != 0) {
            plusIsSpace = false;
        } else {
            plusIsSpace = true;
        }
        if ((defaultsMask & 0x40) == 0) {
            unicodeAllowed = true;
        }
        int index = pos;
        // Fast path: if every code point passes the test below, the substring is returned as is.
        while (index < limit) {
            int codePointAt = input.codePointAt(index);
            // A code point passes unchanged only when it is not a control character (below 32, or
            // 127) and is ASCII unless unicodeAllowed. It must also be absent from encodeSet. A
            // '%' passes only when alreadyEncoded is on and, in strict mode, a valid escape
            // follows. A '+' passes only when plus-as-space is off.
            if (codePointAt >= 32 && codePointAt != 127 && (codePointAt < 128 || unicodeAllowed)
                    && !TextSearch.contains(encodeSet, (char) codePointAt)
                    && (codePointAt != '%' || alreadyEncoded && (!strict || isPercentEncoded(index, limit, input)))
                    && (codePointAt != '+' || !plusIsSpace)) {
                index += Character.charCount(codePointAt);
                continue;
            }
            // This is the first code point that needs work: copy the clean prefix, then handle the
            // rest one code point at a time. utf8Bytes is a scratch buffer that is made on first
            // need and drained after each use.
            ByteQueue out = new ByteQueue();
            out.writeUtf8Range(pos, index, input);
            ByteQueue utf8Bytes = null;
            int codePoint;
            for (; index < limit; index += Character.charCount(codePoint)) {
                codePoint = input.codePointAt(index);
                // With alreadyEncoded on, tab, LF, FF and CR are dropped rather than escaped.
                if (!alreadyEncoded || codePoint != '\t' && codePoint != '\n' && codePoint != '\f' && codePoint != '\r') {
                    if (codePoint == '+' && plusIsSpace) {
                        // In plus-as-space mode a '+' stays '+' for already-encoded input and is
                        // written as %2B otherwise.
                        out.writeUtf8(alreadyEncoded ? "+" : "%2B");
                    } else if (codePoint >= 32 && codePoint != 127 && (codePoint < 128 || unicodeAllowed)
                            && !TextSearch.contains(encodeSet, (char) codePoint)
                            && (codePoint != '%' || alreadyEncoded && (!strict || isPercentEncoded(index, limit, input)))) {
                        out.writeCodePoint(codePoint);
                    } else {
                        if (utf8Bytes == null) {
                            utf8Bytes = new ByteQueue();
                        }
                        // Everything else is escaped from its UTF-8 bytes, and each byte becomes
                        // '%' plus two entries of HexTable.DIGITS. é (U+00E9) gives bytes 0xC3 and
                        // 0xA9, whose nibbles 12, 3 and 10, 9 select the digits.
                        utf8Bytes.writeCodePoint(codePoint);
                        while (!utf8Bytes.exhausted()) {
                            byte readByte = utf8Bytes.readByte();
                            out.writeByte('%');
                            // Masking with 0xff before the shift stops a negative byte such as
                            // 0xC3 from sign-extending, so the index stays within 0 to 15.
                            out.writeByte(HexTable.DIGITS[(readByte & 0xff) >> 4 & 0xf]);
                            out.writeByte(HexTable.DIGITS[readByte & 0xf]);
                        }
                    }
                }
            }
            return out.readUtf8();
        }
        return input.substring(pos, limit);
    }

    @Override
    public boolean isDenotableConstructor(TypeConstructorHandle constructor) {
        return TypeSystemSupport.isDenotable(constructor);
    }

    /**
     * Passes this instance along as the type-system context the factory works against.
     */
    @Override
    public ResolvedType createFlexibleType(RigidTypeHandle lowerBound, RigidTypeHandle upperBound) {
        return TypeSystemSupport.createFlexibleType(this, lowerBound, upperBound);
    }

    @Override
    public ConcreteSimpleType lowerBoundOf(FlexibleBoundsType type) {
        return TypeSystemSupport.lowerBound(type);
    }

    @Override
    public TypeHandle makeDefinitelyNotNullOrNotNull(TypeHandle type) {
        return TypeSystemSupport.makeDefinitelyNotNullOrNotNull(this, type);
    }

    @Override
    public ConcreteTypeConstructor typeConstructorOf(SimpleTypeHandle type) {
        return TypeSystemSupport.typeConstructor(type);
    }

    /**
     * Registers 141 class-to-encoder pairs, each encoder given as its INSTANCE singleton. Only the
     * registry is changed, so calling this on any CoreUtils instance has the same effect.
     */
    public void registerEncoders(EncoderRegistry registry) {
        registry.registerEncoder(LoggedRecord1.class, LoggedRecord1Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord2.class, LoggedRecord2Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord3.class, LoggedRecord3Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord4.class, LoggedRecord4Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord5.class, LoggedRecord5Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord6.class, LoggedRecord6Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord7.class, LoggedRecord7Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord8.class, LoggedRecord8Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord9.class, LoggedRecord9Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord10.class, LoggedRecord10Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord11.class, LoggedRecord11Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord12.class, LoggedRecord12Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord13.class, LoggedRecord13Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord14.class, LoggedRecord14Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord15.class, LoggedRecord15Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord16.class, LoggedRecord16Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord17.class, LoggedRecord17Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord18.class, LoggedRecord18Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord19.class, LoggedRecord19Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord20.class, LoggedRecord20Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord21.class, LoggedRecord21Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord22.class, LoggedRecord22Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord23.class, LoggedRecord23Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord24.class, LoggedRecord24Encoder.INSTANCE);
        registry.registerEncoder(EnumCodes.class, EnumCodesEncoder.INSTANCE);
        registry.registerEncoder(LoggedRecord26.class, LoggedRecord26Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord27.class, LoggedRecord27Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord28.class, LoggedRecord28Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord29.class, LoggedRecord29Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord30.class, LoggedRecord30Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord31.class, LoggedRecord31Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord32.class, LoggedRecord32Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord33.class, LoggedRecord33Encoder.INSTANCE);
        registry.registerEncoder(ErrorTypeCheck.class, ErrorTypeCheckEncoder.INSTANCE);
        registry.registerEncoder(LoggedRecord35.class, LoggedRecord35Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord36.class, LoggedRecord36Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord37.class, LoggedRecord37Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord38.class, LoggedRecord38Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord39.class, LoggedRecord39Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord40.class, LoggedRecord40Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord41.class, LoggedRecord41Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord42.class, LoggedRecord42Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord43.class, LoggedRecord43Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord44.class, LoggedRecord44Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord45.class, LoggedRecord45Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord46.class, LoggedRecord46Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord47.class, LoggedRecord47Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord48.class, LoggedRecord48Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord49.class, LoggedRecord49Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord50.class, LoggedRecord50Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord51.class, LoggedRecord51Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord52.class, LoggedRecord52Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord53.class, LoggedRecord53Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord54.class, LoggedRecord54Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord55.class, LoggedRecord55Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord56.class, LoggedRecord56Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord57.class, LoggedRecord57Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord58.class, LoggedRecord58Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord59.class, LoggedRecord59Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord60.class, LoggedRecord60Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord61.class, LoggedRecord61Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord62.class, LoggedRecord62Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord63.class, LoggedRecord63Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord64.class, LoggedRecord64Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord65.class, LoggedRecord65Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord66.class, LoggedRecord66Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord67.class, LoggedRecord67Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord68.class, LoggedRecord68Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord69.class, LoggedRecord69Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord70.class, LoggedRecord70Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord71.class, LoggedRecord71Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord72.class, LoggedRecord72Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord73.class, LoggedRecord73Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord74.class, LoggedRecord74Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord75.class, LoggedRecord75Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord76.class, LoggedRecord76Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord77.class, LoggedRecord77Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord78.class, LoggedRecord78Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord79.class, LoggedRecord79Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord80.class, LoggedRecord80Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord81.class, LoggedRecord81Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord82.class, LoggedRecord82Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord83.class, LoggedRecord83Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord84.class, LoggedRecord84Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord85.class, LoggedRecord85Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord86.class, LoggedRecord86Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord87.class, LoggedRecord87Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord88.class, LoggedRecord88Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord89.class, LoggedRecord89Encoder.INSTANCE);
        registry.registerEncoder(IntRangeSupport.class, IntRangeSupportEncoder.INSTANCE);
        registry.registerEncoder(LoggedRecord91.class, LoggedRecord91Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord92.class, LoggedRecord92Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord93.class, LoggedRecord93Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord94.class, LoggedRecord94Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord95.class, LoggedRecord95Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord96.class, LoggedRecord96Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord97.class, LoggedRecord97Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord98.class, LoggedRecord98Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord99.class, LoggedRecord99Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord100.class, LoggedRecord100Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord101.class, LoggedRecord101Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord102.class, LoggedRecord102Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord103.class, LoggedRecord103Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord104.class, LoggedRecord104Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord105.class, LoggedRecord105Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord106.class, LoggedRecord106Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord107.class, LoggedRecord107Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord108.class, LoggedRecord108Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord109.class, LoggedRecord109Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord110.class, LoggedRecord110Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord111.class, LoggedRecord111Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord112.class, LoggedRecord112Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord113.class, LoggedRecord113Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord114.class, LoggedRecord114Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord115.class, LoggedRecord115Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord116.class, LoggedRecord116Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord117.class, LoggedRecord117Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord118.class, LoggedRecord118Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord119.class, LoggedRecord119Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord120.class, LoggedRecord120Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord121.class, LoggedRecord121Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord122.class, LoggedRecord122Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord123.class, LoggedRecord123Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord124.class, LoggedRecord124Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord125.class, LoggedRecord125Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord126.class, LoggedRecord126Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord127.class, LoggedRecord127Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord128.class, LoggedRecord128Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord129.class, LoggedRecord129Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord130.class, LoggedRecord130Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord131.class, LoggedRecord131Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord132.class, LoggedRecord132Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord133.class, LoggedRecord133Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord134.class, LoggedRecord134Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord135.class, LoggedRecord135Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord136.class, LoggedRecord136Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord137.class, LoggedRecord137Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord138.class, LoggedRecord138Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord139.class, LoggedRecord139Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord140.class, LoggedRecord140Encoder.INSTANCE);
        registry.registerEncoder(LoggedRecord141.class, LoggedRecord141Encoder.INSTANCE);
    }

    @Override
    public CapturedConstructorImpl capturedTypeConstructor(CapturedTypeHandle type) {
        return TypeSystemSupport.capturedTypeConstructor(type);
    }

    /**
     * True only when the type has a simple form and that form is a definitely-not-null wrapper. A
     * type with no simple form gets null from asSimpleType and so gives false.
     */
    @Override
    public boolean isDefinitelyNotNullType(TypeHandle type) {
        ConcreteSimpleType simple = TypeSystemSupport.asSimpleType(type);
        return (simple != null ? TypeSystemSupport.asDefinitelyNotNullType(simple) : null) != null;
    }

    @Override
    public ConcreteSimpleType simpleTypeOf(TypeHolder holder) {
        return TypeSystemSupport.asSimpleType(holder);
    }

    @Override
    public boolean isDefinitelyNotNull(SimpleTypeHandle type) {
        return TypeSystemSupport.asDefinitelyNotNullType(type) != null;
    }

    @Override
    public VarianceKind getVariance(TypeArgumentHandle argument) {
        return TypeSystemSupport.getVariance(argument);
    }

    /**
     * Returns the nullable variant of the simple form when one is produced. A type with no simple
     * form, or one for which withNullability gives null, comes back unchanged.
     */
    public TypeHandle makeNullable(TypeHandle type) {
        ConcreteSimpleType simple = TypeSystemSupport.asSimpleType(type);
        if (simple != null) {
            ConcreteSimpleType nullable = TypeSystemSupport.withNullability(simple, true);
            if (nullable != null) {
                return nullable;
            }
        }
        return type;
    }

    @Override
    public boolean isIntersectionType(SimpleTypeHandle type) {
        return TypeSystemSupport.isIntersection(TypeSystemSupport.typeConstructor(type));
    }

    /**
     * Builds a fresh check state on every call with this instance as the context. The literal
     * arguments are passed through as written.
     */
    public TypeCheckState newTypeCheckState() {
        return TypeCheckStates.create(false, this, null, 24);
    }

    @Override
    public CapturedTypeHandle asCapturedType(ConcreteSimpleType type) {
        return TypeSystemSupport.asCapturedType(this, type);
    }

    /**
     * Unwraps a definitely-not-null wrapper to the type it wraps. Any other type, or a wrapper
     * whose original is null, is returned as is, cast to RigidTypeHandle.
     */
    public RigidTypeHandle originalIfDefinitelyNotNull(SimpleTypeHandle type) {
        NotNullWrapperType wrapper = TypeSystemSupport.asDefinitelyNotNullType(type);
        if (wrapper != null) {
            ConcreteSimpleType original = wrapper.original;
            if (original != null) {
                return original;
            }
        }
        return (RigidTypeHandle) type;
    }

    @Override
    public CapturedArguments capturedArgumentsOf(SimpleTypeHandle type) {
        return TypeSystemSupport.capturedArguments(this, type);
    }

    /**
     * Empty: a ready bitmap is ignored.
     */
    @Override
    public void onBitmapReady(BitmapOrigin origin, Bitmap bitmap) {}

    @Override
    public Set correspondingSupertypes(SimpleTypeHandle type) {
        return TypeSystemSupport.correspondingSupertypes(this, type);
    }

    @Override
    public ResolvedType unwrapType(TypeHandle type) {
        return TypeSystemSupport.unwrap(type);
    }

    @Override
    public ResolvedType argumentType(TypeArgumentHandle argument) {
        return TypeSystemSupport.argumentType(this, argument);
    }

    @Override
    public void verifySimpleType(SimpleTypeHandle type) {
        TypeSystemSupport.verifySimpleType(type);
    }

    @Override
    public int parametersCount(TypeConstructorHandle constructor) {
        return TypeSystemSupport.parametersCount(constructor);
    }

    @Override
    public boolean hasRecursiveBounds(TypeParameterHandle parameter, TypeConstructorHandle constructor) {
        return TypeSystemSupport.hasRecursiveBounds(parameter, constructor);
    }

    /**
     * Falls back to the simple form when the type is not flexible or its upper bound is null, so a
     * plain simple type is its own upper bound. The result is null when neither form exists.
     */
    @Override
    public ConcreteSimpleType upperBoundIfFlexible(TypeHandle type) {
        FlexibleBoundsType flexible = TypeSystemSupport.asFlexibleType(type);
        if (flexible != null) {
            ConcreteSimpleType upper = TypeSystemSupport.upperBound(flexible);
            if (upper != null) {
                return upper;
            }
        }
        return TypeSystemSupport.asSimpleType(type);
    }

    @Override
    public ConcreteSimpleType asNotNullable(SimpleTypeHandle type) {
        return TypeSystemSupport.withNullability(type, false);
    }

    @Override
    public ConcreteSimpleType asNullable(SimpleTypeHandle type) {
        return TypeSystemSupport.withNullability(type, true);
    }

    /**
     * Input elements must be simple or flexible types. Empty input goes to Checks.fail and gives
     * null if that call returns; a single element is returned unchanged, without the error check.
     */
    @Override
    public ResolvedType intersectTypes(ArrayList types) {
        int size = types.size();
        if (size != 0) {
            if (size != 1) {
                ArrayList lowerBounds = new ArrayList<>(CollectionSizes.sizeOrDefault(types, 10));
                boolean hasErrorType = false;
                boolean hasFlexibleType = false;
                for (ResolvedType type : (ArrayList<ResolvedType>) types) {
                    // Once any element is an error type, hasErrorType stays true. The loop still
                    // finishes, so an unexpected kind of type later in the list returns null
                    // before the error result is built.
                    if (!hasErrorType && !ErrorTypeCheck.isError(type)) {
                        hasErrorType = false;
                    } else {
                        hasErrorType = true;
                    }
                    ConcreteSimpleType simple;
                    if (type instanceof ConcreteSimpleType) {
                        simple = (ConcreteSimpleType) type;
                    } else {
                        if (!(type instanceof FlexibleBoundsType)) {
                            TypeErrors.unexpected();
                            return null;
                        }
                        // A flexible element adds its lower bound here and marks the result as
                        // needing both bounds.
                        simple = ((FlexibleBoundsType) type).lowerBound;
                        hasFlexibleType = true;
                    }
                    lowerBounds.add(simple);
                }
                // Error types win: the result is an error type whose argument is the printed list,
                // even if the other elements were fine.
                if (hasErrorType) {
                    String[] arguments = {types.toString()};
                    return ErrorTypeFactory.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, arguments);
                }
                IntersectionTypes intersector = IntersectionTypes.INSTANCE;
                // Example: for [A, B] with both simple, the result is intersect([A, B]). If B were
                // flexible with lower bound B1, the lower list [A, B1] and the upper list built
                // below are each intersected and joined into one flexible type.
                if (!hasFlexibleType) {
                    return intersector.intersect(lowerBounds);
                }
                ArrayList upperBounds = new ArrayList<>(CollectionSizes.sizeOrDefault(types, 10));
                for (ResolvedType type : (ArrayList<ResolvedType>) types) {
                    upperBounds.add(FlexibleTypes.upperIfFlexible(type));
                }
                return FlexibleTypeFactory.flexibleType(intersector.intersect(lowerBounds), intersector.intersect(upperBounds));
            }
            return (ResolvedType) ListSupport.single(types);
        }
        Checks.fail("Expected some types");
        return null;
    }

    @Override
    public DynamicTypeHandle asDynamicType(TypeHandle type) {
        return TypeSystemSupport.asDynamicType(type);
    }

    @Override
    public ConcreteSimpleType upperBoundOf(FlexibleBoundsType type) {
        return TypeSystemSupport.upperBound(type);
    }

    @Override
    public boolean identicalArguments(SimpleTypeHandle first, SimpleTypeHandle second) {
        return TypeSystemSupport.identicalArguments(first, second);
    }

    @Override
    public TypeParameterHandle getParameter(TypeConstructorHandle constructor, int index) {
        return TypeSystemSupport.getParameter(constructor, index);
    }

    /**
     * System.nanoTime divided by 1000 with truncation, e.g. 1,500,999 ns becomes 1500 µs. The
     * origin is arbitrary, so only differences between readings mean anything.
     */
    @Override
    public long nowMicros() {
        return System.nanoTime() / 1000L;
    }

    @Override
    public boolean areEqualTypeConstructors(TypeConstructorHandle first, TypeConstructorHandle second) {
        return TypeSystemSupport.areEqualTypeConstructors(first, second);
    }

    /**
     * Same object back after a byte[] cast; anything else throws ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return (byte[]) o;
    }

    /**
     * Clears the given list in place; a non-List argument fails the cast.
     */
    @Override
    public void clearList(Object o) {
        ((List) o).clear();
    }

    /**
     * Tests the simple form after any definitely-not-null wrapper is removed, so a wrapped
     * captured type still counts. A type with no simple form gives false.
     */
    @Override
    public boolean hasCapturedType(SimpleTypeHandle type) {
        ConcreteSimpleType simple = TypeSystemSupport.asSimpleType(type);
        return (simple != null ? TypeSystemSupport.asCapturedType(this, originalIfDefinitelyNotNull(simple)) : null) != null;
    }

    /**
     * Empty: there is nothing to release.
     */
    @Override
    public void dispose() {}

    @Override
    public boolean isSpecialType(TypeHandle type) {
        return type instanceof SpecialTypeHandle;
    }

    @Override
    public int argumentsCount(TypeHandle type) {
        return TypeSystemSupport.argumentsCount(type);
    }

    @Override
    public void verifyRigidType(SimpleTypeHandle type) {
        TypeSystemSupport.verifyRigidType(type);
    }

    @Override
    public boolean isFreshCapturedType(CapturedTypeHandle type) {
        return type instanceof FreshCapturedType;
    }

    @Override
    public boolean isStarProjection(TypeArgumentHandle argument) {
        return TypeSystemSupport.isStarProjection(argument);
    }

    @Override
    public boolean isStubType(SimpleTypeHandle type) {
        return TypeSystemSupport.isStubType(type);
    }

    @Override
    public FlexibleBoundsType asFlexibleType(TypeHandle type) {
        return TypeSystemSupport.asFlexibleType(type);
    }

    /**
     * Always UNKNOWN, whatever the context.
     */
    @Override
    public ReturnKind getReturnType() {
        return ReturnKind.UNKNOWN;
    }

    /**
     * Simple types report their argument count and a TypeArgumentList reports its size. Any other
     * kind is sent to Diagnostics with its class and counts as 0 if that call returns.
     */
    @Override
    public int argumentListSize(ArgumentListHandle list) {
        if (list instanceof SimpleTypeHandle) {
            return TypeSystemSupport.argumentsCount((TypeHandle) list);
        }
        if (list instanceof TypeArgumentList) {
            return ((TypeArgumentList) list).size();
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
        Diagnostics.report(builder, ClassRefs.INSTANCE.kotlinClassOf(list.getClass()));
        return 0;
    }

    /**
     * Unlike nowMicros, this uses elapsedRealtimeNanos, which counts from boot and keeps running
     * through deep sleep.
     */
    @Override
    public long elapsedMicros() {
        return SystemClock.elapsedRealtimeNanos() / 1000L;
    }

    /**
     * The result is thrown away, so only asFlexibleType's own effects remain.
     */
    @Override
    public void checkFlexibleType(TypeHandle type) {
        TypeSystemSupport.asFlexibleType(type);
    }

    /**
     * Uses the simple form when there is one and otherwise the lower bound, so a flexible type
     * reports its lower bound's constructor.
     */
    @Override
    public ConcreteTypeConstructor typeConstructorOfType(TypeHandle type) {
        ConcreteSimpleType simple = TypeSystemSupport.asSimpleType(type);
        return TypeSystemSupport.typeConstructor(simple == null ? lowerBoundIfFlexible(type) : simple);
    }

    @Override
    public Object create(CreationRequest request) {
        // Ignores the request and returns a new object on each call.
        return new CreatedInstance();
    }

    @Override
    public boolean isIntersectionConstructor(TypeConstructorHandle constructor) {
        return TypeSystemSupport.isIntersection(constructor);
    }

    @Override
    public boolean isIntegerLiteralConstructor(TypeConstructorHandle constructor) {
        return TypeSystemSupport.isIntegerLiteralConstructor(constructor);
    }

    @Override
    public ConcreteSimpleType originalTypeOf(SimpleTypeHandle type) {
        return TypeSystemSupport.originalType(type);
    }

    @Override
    public CaptureState captureStatus(CapturedTypeHandle type) {
        return TypeSystemSupport.captureStatus(type);
    }

    @Override
    public ConcreteSimpleType asSimpleType(TypeHandle type) {
        return TypeSystemSupport.asSimpleType(type);
    }

    /**
     * lock and unlock are both empty, so this object gives no mutual exclusion.
     */
    @Override
    public void lock() {}

    @Override
    public VarianceKind parameterVariance(TypeParameterHandle parameter) {
        // Reads the parameter's descriptor and converts it with Variances.
        return Variances.convert(parameter.descriptor());
    }

    @Override
    public CapturedTypeHandle capturedTypeOf(SimpleTypeHandle type) {
        // Strips a definitely-not-null wrapper first, so the captured type inside it is found.
        return TypeSystemSupport.asCapturedType(this, originalIfDefinitelyNotNull(type));
    }

    /**
     * The remote version comes first: a non-zero remote version sets choice 1 and the local
     * version is never queried. Otherwise a non-zero local version sets choice -1; when both are
     * zero, choice keeps the value ModuleSelection starts with.
     */
    @Override
    public ModuleSelection selectModule(Context context, String moduleId, ModuleVersionSource versions) {
        ModuleSelection selection = new ModuleSelection();
        if ((selection.remoteVersion = versions.remoteVersion(context, moduleId, true)) != 0) {
            selection.choice = 1;
            return selection;
        }
        if ((selection.localVersion = versions.localVersion(context, moduleId)) != 0) {
            selection.choice = -1;
        }
        return selection;
    }

    @Override
    public boolean isFinalClassConstructor(TypeConstructorHandle constructor) {
        return TypeSystemSupport.isFinalClassConstructor(constructor);
    }

    @Override
    public TypeArgumentHandle typeConstructorProjection(CapturedConstructorHandle constructor) {
        return TypeSystemSupport.typeConstructorProjection(constructor);
    }

    @Override
    public boolean isOldCapturedType(CapturedTypeHandle type) {
        return TypeSystemSupport.isOldCapturedType(type);
    }

    @Override
    public boolean isClassConstructor(TypeConstructorHandle constructor) {
        return TypeSystemSupport.isClassConstructor(constructor);
    }

    @Override
    public boolean isNothingConstructor(TypeConstructorHandle constructor) {
        return TypeSystemSupport.isNothingConstructor(constructor);
    }

    @Override
    public boolean isNothing(SimpleTypeHandle type) {
        // True only for the Nothing constructor on a type that is not nullable; a nullable type
        // with that constructor gives false.
        return TypeSystemSupport.isNothingConstructor(typeConstructorOfType(type)) && !TypeSystemSupport.isNullable(type);
    }

    /**
     * Rigid types index through getArgument and a TypeArgumentList through get. Any other kind is
     * reported with its class and gives null if that call returns.
     */
    @Override
    public TypeArgumentHandle argumentAt(ArgumentListHandle list, int index) {
        if (list instanceof RigidTypeHandle) {
            return TypeSystemSupport.getArgument((TypeHandle) list, index);
        }
        if (list instanceof TypeArgumentList) {
            return ((TypeArgumentList) list).get(index);
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(list);
        Diagnostics.report(builder, ClassRefs.INSTANCE.kotlinClassOf(list.getClass()));
        return null;
    }

    @Override
    public boolean isClassType(SimpleTypeHandle type) {
        return TypeSystemSupport.isClassConstructor(TypeSystemSupport.typeConstructor(type));
    }

    /**
     * True when exactly one of the lower and upper bounds is marked nullable. For a non-flexible
     * type both helpers return the same simple form, so the answer is false.
     */
    @Override
    public boolean hasFlexibleNullability(ResolvedType type) {
        return TypeSystemSupport.isMarkedNullable(lowerBoundIfFlexible(type))
                != TypeSystemSupport.isMarkedNullable(upperBoundIfFlexible(type));
    }

    @Override
    public boolean isAnyConstructor(TypeConstructorHandle constructor) {
        return TypeSystemSupport.isAnyConstructor(constructor);
    }

    /**
     * Indexes below 0, or at or past the argument count, return null without reaching getArgument.
     */
    @Override
    public TypeArgumentHandle getArgumentOrNull(SimpleTypeHandle type, int index) {
        if (index >= 0 && index < TypeSystemSupport.argumentsCount(type)) {
            return TypeSystemSupport.getArgument(type, index);
        }
        return null;
    }

    @Override
    public TypeArgumentHandle getArgument(TypeHandle type, int index) {
        return TypeSystemSupport.getArgument(type, index);
    }

    /**
     * Maps an enum to its code through EnumCodes, and null stays null. A non-enum argument fails
     * the cast.
     */
    @Override
    public Object mapValue(Object o) {
        Enum value = (Enum) o;
        if (value != null) {
            return EnumCodes.codeOf(value);
        }
        return null;
    }

    /**
     * Empty, like lock.
     */
    @Override
    public void unlock() {}

    @Override
    public ConcreteSimpleType flexibleLowerBound(FlexibleBoundsType type) {
        return TypeSystemSupport.lowerBound(type);
    }

    /**
     * True when the two bounds have different constructors. A non-flexible type compares its
     * simple form with itself.
     */
    @Override
    public boolean hasDifferentBoundConstructors(TypeHandle type) {
        return !ObjectChecks.areEqual(TypeSystemSupport.typeConstructor(lowerBoundIfFlexible(type)),
                TypeSystemSupport.typeConstructor(upperBoundIfFlexible(type)));
    }

    @Override
    public ConcreteSimpleType flexibleUpperBound(FlexibleBoundsType type) {
        return TypeSystemSupport.upperBound(type);
    }

    @Override
    public boolean isMarkedNullable(TypeHandle type) {
        return TypeSystemSupport.isMarkedNullable(type);
    }

    /**
     * Falls back to the simple form when the type is not flexible or its lower bound is null. The
     * result is null when neither form exists.
     */
    @Override
    public ConcreteSimpleType lowerBoundIfFlexible(TypeHandle type) {
        FlexibleBoundsType flexible = TypeSystemSupport.asFlexibleType(type);
        if (flexible != null) {
            ConcreteSimpleType lower = TypeSystemSupport.lowerBound(flexible);
            if (lower != null) {
                return lower;
            }
        }
        return TypeSystemSupport.asSimpleType(type);
    }

    @Override
    public ResolvedType lowerType(CapturedTypeHandle type) {
        return TypeSystemSupport.lowerType(type);
    }

    /**
     * Empty: a checked constructor needs no further action.
     */
    @Override
    public void onConstructorChecked(SimpleTypeHandle type, TypeConstructorHandle constructor) {}

    @Override
    public Collection supertypesOf(TypeConstructorHandle constructor) {
        return TypeSystemSupport.supertypes(constructor);
    }

    @Override
    public ArgumentListHandle asArgumentList(SimpleTypeHandle type) {
        return TypeSystemSupport.asArgumentList(type);
    }
}
