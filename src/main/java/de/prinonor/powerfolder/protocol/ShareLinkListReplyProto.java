/*
 * Defines one protocol-buffer message with a class-name string, a reply-code string, an unsigned
 * 32-bit status code and a repeated list of ShareLinkInfo messages, plus the file descriptor that
 * describes it. Bytes come in through the static parseFrom variants, which all hand off to PARSER
 * and so to the stream-reading constructor; a message goes out through writeTo, sized by
 * getSerializedSize. The message has no setters, so changes go through Builder, which buildPartial
 * copies into a new message. The static block at the end must run before getDescriptor or
 * reflective field access works, and it loads the ShareLinkInfoProto descriptor first.
 */
package de.prinonor.powerfolder.protocol;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class: it only carries the message type, its OrBuilder interface and the static
 * descriptor state, and is never instantiated.
 */
public final class ShareLinkListReplyProto {
    private ShareLinkListReplyProto() {
    }

    /**
     * Leaves the registry unchanged; both overloads can be called at startup without effect.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        // The cast picks the lite overload above, so this call does not recurse into itself.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Protobuf type {@code ShareLinkListReply}
     */
    public static final class ShareLinkListReply extends GeneratedMessageV3 implements ShareLinkListReplyOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use ShareLinkListReply.newBuilder() to construct.
        private ShareLinkListReply(GeneratedMessageV3.Builder<?> builder) {
            // Used only by Builder.buildPartial, which assigns every field right after this call.
            super(builder);
        }

        /**
         * Sets the proto3 defaults: empty strings, a shared empty immutable list, and a status
         * code left at Java's 0. DEFAULT_INSTANCE and the parsing constructor both start from this
         * state.
         */
        private ShareLinkListReply() {
            clazzName_ = "";
            replyCode_ = "";
            shareLinkInfos_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            // Holds the tags the parser did not recognise, so writeTo can write them out again
            // unchanged.
            return this.unknownFields;
        }

        /**
         * Reads tag/value pairs until the input ends and fills in fields as they arrive, so absent
         * fields keep the defaults that this() sets.
         */
        private ShareLinkListReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected before any bytes are consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Bit 0x8 records whether shareLinkInfos_ has been replaced by a private ArrayList
            // during this parse.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which the case below turns into
                    // loop exit.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Any tag not matched below is kept in unknownFields; parseUnknownField
                        // returns false only for an end-group tag, which also stops the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is (1 << 3) | 2: field 1 with the length-delimited wire type.
                        case 10: {
                            // Throws InvalidProtocolBufferException if the bytes are not valid
                            // UTF-8, so a malformed string aborts the whole parse.
                            String s = input.readStringRequireUtf8();

                            // If field 1 occurs more than once, each occurrence overwrites the
                            // previous one, so the last value wins.
                            clazzName_ = s;
                            break;
                        }
                        // Tag 18 is (2 << 3) | 2: field 2, length-delimited.
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            replyCode_ = s;
                            break;
                        }
                        // Tag 24 is (3 << 3) | 0: field 3 with the varint wire type.
                        case 24: {

                            // The unsigned value is stored in a signed int, so values above
                            // 2147483647 read back negative; for example 4294967295 becomes -1.
                            replyStatusCode_ = input.readUInt32();
                            break;
                        }
                        // Tag 34 is (4 << 3) | 2. Each occurrence appends one element, so three
                        // such tags yield a three-element list in wire order.
                        case 34: {
                            // On the first element, the shared empty list from this() is swapped
                            // for a fresh ArrayList.
                            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                                shareLinkInfos_ = new ArrayList<ShareLinkInfoProto.ShareLinkInfo>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            shareLinkInfos_.add(
                                    input.readMessage(ShareLinkInfoProto.ShareLinkInfo.parser(), extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message, so Builder.mergeFrom can still merge what
                // was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped in the protocol exception type, keeping the
                // partial message attached.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message ends up with a
                // read-only list and built unknown fields.
                if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                    shareLinkInfos_ = Collections.unmodifiableList(shareLinkInfos_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the descriptor that the outer class's static block fills in.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return ShareLinkListReplyProto.internal_static_ShareLinkListReply_descriptor;
        }

        /**
         * Supplies the reflection table that maps descriptor fields to this class's getters and
         * Builder's setters.
         */
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ShareLinkListReplyProto.internal_static_ShareLinkListReply_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ShareLinkListReply.class, ShareLinkListReply.Builder.class);
        }

        private int bitField0_;
        public static final int CLAZZNAME_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a UTF-8 ByteString. Each getter converts and caches the form it
         * returns, and volatile makes that cached swap visible to other threads.
         */
        private volatile Object clazzName_;

        /**
         * <code>string clazzName = 1;</code>
         */
        public String getClazzName() {
            // Returns the cached String if there is one; otherwise it decodes the bytes once and
            // stores the String for later calls.
            Object ref = clazzName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                clazzName_ = s;
                return s;
            }
        }

        /**
         * <code>string clazzName = 1;</code>
         */
        public ByteString
        getClazzNameBytes() {
            // The mirror of getClazzName: it encodes a String to UTF-8 once and caches the
            // ByteString, which writeTo and getSerializedSize rely on.
            Object ref = clazzName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                clazzName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int REPLYCODE_FIELD_NUMBER = 2;
        private volatile Object replyCode_;

        /**
         * <code>string replyCode = 2;</code>
         */
        public String getReplyCode() {
            // Same lazy String/ByteString caching as getClazzName, applied to field 2.
            Object ref = replyCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                replyCode_ = s;
                return s;
            }
        }

        /**
         * <code>string replyCode = 2;</code>
         */
        public ByteString
        getReplyCodeBytes() {
            Object ref = replyCode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                replyCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int REPLYSTATUSCODE_FIELD_NUMBER = 3;
        /**
         * Keeps the uint32 wire value in a signed int with no range check; callers needing the
         * full unsigned range must widen it themselves.
         */
        private int replyStatusCode_;

        /**
         * <code>uint32 replyStatusCode = 3;</code>
         */
        public int getReplyStatusCode() {
            return replyStatusCode_;
        }

        public static final int SHARELINKINFOS_FIELD_NUMBER = 4;
        /**
         * Either the shared empty list, the read-only list made at parse end, or the list handed
         * over by Builder.buildPartial; no getter copies it.
         */
        private List<ShareLinkInfoProto.ShareLinkInfo> shareLinkInfos_;

        /**
         * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
         */
        public List<ShareLinkInfoProto.ShareLinkInfo> getShareLinkInfosList() {
            // Returns the stored list itself, so callers see the same read-only instance on every
            // call.
            return shareLinkInfos_;
        }

        /**
         * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
         */
        public List<? extends ShareLinkInfoProto.ShareLinkInfoOrBuilder>
        getShareLinkInfosOrBuilderList() {
            return shareLinkInfos_;
        }

        /**
         * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
         */
        public int getShareLinkInfosCount() {
            return shareLinkInfos_.size();
        }

        /**
         * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
         */
        public ShareLinkInfoProto.ShareLinkInfo getShareLinkInfos(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to count-1.
            return shareLinkInfos_.get(index);
        }

        /**
         * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
         */
        public ShareLinkInfoProto.ShareLinkInfoOrBuilder getShareLinkInfosOrBuilder(
                int index) {
            return shareLinkInfos_.get(index);
        }

        /**
         * Tri-state cache: -1 means not yet checked, 1 means initialized, 0 means not initialized.
         */
        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // No required fields are checked, so the first call records 1 and every call returns
            // true.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in field-number order and skips any left at the proto3 default (empty
         * string, zero), so a default message writes only its unknown fields.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Converting to bytes first both tests emptiness by byte length and caches the
            // ByteString that writeString then writes.
            if (!getClazzNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, clazzName_);
            }
            if (!getReplyCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, replyCode_);
            }
            if (replyStatusCode_ != 0) {
                output.writeUInt32(3, replyStatusCode_);
            }
            // Each list element is written as its own tag-4 record; an empty list writes nothing.
            for (int i = 0; i < shareLinkInfos_.size(); i++) {
                output.writeMessage(4, shareLinkInfos_.get(i));
            }
            // Unknown fields come last, after every known field.
            unknownFields.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field and must stay in step with it. For example, a message
         * with only replyStatusCode 5 costs 1 tag byte plus 1 varint byte, so 2; adding clazzName
         * "ab" adds tag, length and 2 bytes, for 6.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            // -1 marks a size not yet computed; because the message does not change, the first
            // result is reused.
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!getClazzNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, clazzName_);
            }
            if (!getReplyCodeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, replyCode_);
            }
            if (replyStatusCode_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(3, replyStatusCode_);
            }
            for (int i = 0; i < shareLinkInfos_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(4, shareLinkInfos_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // Objects of another type fall through to the base class comparison.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ShareLinkListReply)) {
                return super.equals(obj);
            }
            ShareLinkListReply other = (ShareLinkListReply) obj;

            boolean result = true;
            // Strings are compared through the String getters, so a String-form field equals the
            // same text held as a ByteString.
            result = result && getClazzName()
                    .equals(other.getClazzName());
            result = result && getReplyCode()
                    .equals(other.getReplyCode());
            result = result && (getReplyStatusCode()
                    == other.getReplyStatusCode());
            result = result && getShareLinkInfosList()
                    .equals(other.getShareLinkInfosList());
            // Unknown fields count too, so two messages with identical known fields but different
            // unread tags are unequal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // 0 doubles as "not computed", so a hash that happens to be 0 is recomputed on each
            // call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // The descriptor's hash is mixed in first, so equal values held by different message
            // types tend to hash differently.
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + CLAZZNAME_FIELD_NUMBER;
            hash = (53 * hash) + getClazzName().hashCode();
            hash = (37 * hash) + REPLYCODE_FIELD_NUMBER;
            hash = (53 * hash) + getReplyCode().hashCode();
            hash = (37 * hash) + REPLYSTATUSCODE_FIELD_NUMBER;
            hash = (53 * hash) + getReplyStatusCode();
            // Unlike the strings and the status code, the list adds to the hash only when it is
            // non-empty.
            if (getShareLinkInfosCount() > 0) {
                hash = (37 * hash) + SHARELINKINFOS_FIELD_NUMBER;
                hash = (53 * hash) + getShareLinkInfosList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * All parseFrom overloads hand off to PARSER. The byte, ByteBuffer and ByteString forms
         * throw InvalidProtocolBufferException on bad input.
         */
        public static ShareLinkListReply parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ShareLinkListReply parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ShareLinkListReply parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ShareLinkListReply parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ShareLinkListReply parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ShareLinkListReply parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream forms go through parseWithIOException, so a read failure surfaces as the
         * underlying IOException rather than the protocol exception.
         */
        public static ShareLinkListReply parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ShareLinkListReply parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can be read back to back from one stream.
         */
        public static ShareLinkListReply parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ShareLinkListReply parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ShareLinkListReply parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ShareLinkListReply parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The default instance's toBuilder takes the branch that skips merging, so this returns an
         * empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty and merges the prototype, so only its non-default fields and its unknown
         * fields are copied.
         */
        public static Builder newBuilder(ShareLinkListReply prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            // The default instance holds nothing to copy, so its merge is skipped.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * The parent receives change notifications when this message is edited as a nested field
         * of another builder.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code ShareLinkListReply}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                ShareLinkListReplyOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return ShareLinkListReplyProto.internal_static_ShareLinkListReply_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ShareLinkListReplyProto.internal_static_ShareLinkListReply_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ShareLinkListReply.class, Builder.class);
            }

            // Construct using de.prinonor.powerfolder.protocol.ShareLinkListReplyProto.ShareLinkListReply.newBuilder()
            private Builder() {
                // Field builders are created eagerly only when the base class flag asks for it;
                // otherwise the list stays plain until a nested builder is requested.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // When the flag is set, this switches the list into field-builder mode before any
                // element is added.
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getShareLinkInfosFieldBuilder();
                }
            }

            /**
             * Resets every field to its proto3 default. The list is reset in whichever form is
             * currently active.
             */
            public Builder clear() {
                super.clear();
                clazzName_ = "";

                replyCode_ = "";

                replyStatusCode_ = 0;

                if (shareLinkInfosBuilder_ == null) {
                    shareLinkInfos_ = Collections.emptyList();
                    // Clearing bit 0x8 marks the list as not owned, so the next mutation copies it
                    // first instead of writing into the shared empty list.
                    bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                    shareLinkInfosBuilder_.clear();
                }
                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return ShareLinkListReplyProto.internal_static_ShareLinkListReply_descriptor;
            }

            public ShareLinkListReply getDefaultInstanceForType() {
                return ShareLinkListReply.getDefaultInstance();
            }

            /**
             * Since isInitialized on the result always returns true, build behaves the same as
             * buildPartial.
             */
            public ShareLinkListReply build() {
                ShareLinkListReply result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies field values into a new message. Strings are copied in whatever String or
             * ByteString form they currently hold.
             */
            public ShareLinkListReply buildPartial() {
                ShareLinkListReply result = new ShareLinkListReply(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                result.clazzName_ = clazzName_;
                result.replyCode_ = replyCode_;
                result.replyStatusCode_ = replyStatusCode_;
                if (shareLinkInfosBuilder_ == null) {
                    if (((bitField0_ & 0x00000008) == 0x00000008)) {
                        // Freezes the owned list and drops ownership, so the message and the
                        // builder share one read-only list; a later builder edit copies it first,
                        // which leaves the built message unchanged.
                        shareLinkInfos_ = Collections.unmodifiableList(shareLinkInfos_);
                        bitField0_ = (bitField0_ & ~0x00000008);
                    }
                    result.shareLinkInfos_ = shareLinkInfos_;
                } else {
                    // In field-builder mode, the nested builders are built into an immutable list
                    // for the message.
                    result.shareLinkInfos_ = shareLinkInfosBuilder_.build();
                }
                // The message gets 0 for bitField0_, regardless of the builder's own bits.
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * A message of this exact type takes the typed merge; any other message is merged
             * field by field through reflection in the base class.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof ShareLinkListReply) {
                    return mergeFrom((ShareLinkListReply) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Uses proto3 merge rules: non-empty strings and a non-zero status code overwrite,
             * defaults leave the builder alone, and lists concatenate. For example, a builder with
             * replyCode "A" merging one with replyCode "" keeps "A", and lists [x] plus [y, z]
             * give [x, y, z].
             */
            public Builder mergeFrom(ShareLinkListReply other) {
                // Identity check only; the default instance holds nothing to merge.
                if (other == ShareLinkListReply.getDefaultInstance()) {
                    return this;
                }
                if (!other.getClazzName().isEmpty()) {
                    // Copies the raw String or ByteString form as held, with no conversion.
                    clazzName_ = other.clazzName_;
                    onChanged();
                }
                if (!other.getReplyCode().isEmpty()) {
                    replyCode_ = other.replyCode_;
                    onChanged();
                }
                if (other.getReplyStatusCode() != 0) {
                    setReplyStatusCode(other.getReplyStatusCode());
                }
                if (shareLinkInfosBuilder_ == null) {
                    if (!other.shareLinkInfos_.isEmpty()) {
                        // If the builder's list is empty, it adopts the other message's read-only
                        // list by reference and clears ownership, so any later edit copies it
                        // first.
                        if (shareLinkInfos_.isEmpty()) {
                            shareLinkInfos_ = other.shareLinkInfos_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                        } else {
                            // Otherwise the list is made owned before appending, so the other
                            // message's list is never written to.
                            ensureShareLinkInfosIsMutable();
                            shareLinkInfos_.addAll(other.shareLinkInfos_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.shareLinkInfos_.isEmpty()) {
                        // An empty field builder is thrown away and the builder falls back to
                        // sharing the other list; it is rebuilt only if the eager-builder flag
                        // demands it.
                        if (shareLinkInfosBuilder_.isEmpty()) {
                            shareLinkInfosBuilder_.dispose();
                            shareLinkInfosBuilder_ = null;
                            shareLinkInfos_ = other.shareLinkInfos_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                            shareLinkInfosBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getShareLinkInfosFieldBuilder() : null;
                        } else {
                            shareLinkInfosBuilder_.addAllMessages(other.shareLinkInfos_);
                        }
                    }
                }
                // Unknown fields are merged in as well, so they survive a copy made by toBuilder.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * No required fields exist, so a Builder is always considered complete.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses into a separate message and then merges it in. On failure, the finally block
             * still merges whatever was read before the exception propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ShareLinkListReply parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ShareLinkListReply) e.getUnfinishedMessage();
                    // If the failure was an IOException wrapped by the parsing constructor, the
                    // original IOException is rethrown instead.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bit 0x8 set means shareLinkInfos_ is an ArrayList owned by this builder. Clear means
             * it may be shared (empty list, built message's list, or another message's list) and
             * must be copied before any change.
             */
            private int bitField0_;

            /**
             * Same dual String/ByteString holding as the message field, converted lazily by the
             * getters below.
             */
            private Object clazzName_ = "";

            /**
             * <code>string clazzName = 1;</code>
             */
            public String getClazzName() {
                Object ref = clazzName_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    clazzName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string clazzName = 1;</code>
             */
            public ByteString
            getClazzNameBytes() {
                Object ref = clazzName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    clazzName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string clazzName = 1;</code>
             */
            public Builder setClazzName(
                    String value) {
                // Null is rejected; to reset the field to "", use clearClazzName instead.
                if (value == null) {
                    throw new NullPointerException();
                }

                clazzName_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string clazzName = 1;</code>
             */
            public Builder clearClazzName() {

                // Resets to the default instance's value, which is the empty string.
                clazzName_ = getDefaultInstance().getClazzName();
                onChanged();
                return this;
            }

            /**
             * <code>string clazzName = 1;</code>
             */
            public Builder setClazzNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Throws if the bytes are not valid UTF-8, enforcing the same rule the parser
                // applies when reading field 1.
                checkByteStringIsUtf8(value);

                clazzName_ = value;
                onChanged();
                return this;
            }

            private Object replyCode_ = "";

            /**
             * <code>string replyCode = 2;</code>
             */
            public String getReplyCode() {
                Object ref = replyCode_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    replyCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string replyCode = 2;</code>
             */
            public ByteString
            getReplyCodeBytes() {
                Object ref = replyCode_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    replyCode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string replyCode = 2;</code>
             */
            public Builder setReplyCode(
                    String value) {
                // Null is rejected in the same way as setClazzName; clearReplyCode resets the
                // field.
                if (value == null) {
                    throw new NullPointerException();
                }

                replyCode_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string replyCode = 2;</code>
             */
            public Builder clearReplyCode() {

                replyCode_ = getDefaultInstance().getReplyCode();
                onChanged();
                return this;
            }

            /**
             * <code>string replyCode = 2;</code>
             */
            public Builder setReplyCodeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes that are not valid UTF-8 are rejected, matching the check on field 2
                // during parsing.
                checkByteStringIsUtf8(value);

                replyCode_ = value;
                onChanged();
                return this;
            }

            private int replyStatusCode_;

            /**
             * <code>uint32 replyStatusCode = 3;</code>
             */
            public int getReplyStatusCode() {
                return replyStatusCode_;
            }

            /**
             * <code>uint32 replyStatusCode = 3;</code>
             */
            public Builder setReplyStatusCode(int value) {

                // Any int is accepted; negative values go on the wire as their unsigned
                // equivalent, so -1 is sent as 4294967295.
                replyStatusCode_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>uint32 replyStatusCode = 3;</code>
             */
            public Builder clearReplyStatusCode() {

                replyStatusCode_ = 0;
                onChanged();
                return this;
            }

            /**
             * Starts as the shared empty list with bit 0x8 clear, so the first add copies it into
             * an owned ArrayList.
             */
            private List<ShareLinkInfoProto.ShareLinkInfo> shareLinkInfos_ =
                    Collections.emptyList();

            /**
             * Copy-on-write: a shared list is copied once and then marked owned, so later edits
             * skip the copy.
             */
            private void ensureShareLinkInfosIsMutable() {
                if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                    shareLinkInfos_ = new ArrayList<ShareLinkInfoProto.ShareLinkInfo>(shareLinkInfos_);
                    bitField0_ |= 0x00000008;
                }
            }

            /**
             * Null until a nested builder is requested. Once created it owns the elements and
             * shareLinkInfos_ is set to null, which is why every list method checks which form is
             * active.
             */
            private RepeatedFieldBuilderV3<
                    ShareLinkInfoProto.ShareLinkInfo, ShareLinkInfoProto.ShareLinkInfo.Builder, ShareLinkInfoProto.ShareLinkInfoOrBuilder> shareLinkInfosBuilder_;

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public List<ShareLinkInfoProto.ShareLinkInfo> getShareLinkInfosList() {
                if (shareLinkInfosBuilder_ == null) {
                    // Wrapped read-only so callers cannot change the builder's list without going
                    // through the mutators.
                    return Collections.unmodifiableList(shareLinkInfos_);
                } else {
                    return shareLinkInfosBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public int getShareLinkInfosCount() {
                if (shareLinkInfosBuilder_ == null) {
                    return shareLinkInfos_.size();
                } else {
                    return shareLinkInfosBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public ShareLinkInfoProto.ShareLinkInfo getShareLinkInfos(int index) {
                if (shareLinkInfosBuilder_ == null) {
                    return shareLinkInfos_.get(index);
                } else {
                    return shareLinkInfosBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public Builder setShareLinkInfos(
                    int index, ShareLinkInfoProto.ShareLinkInfo value) {
                if (shareLinkInfosBuilder_ == null) {
                    // On the plain-list path, null is rejected before the list is copied or
                    // changed.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureShareLinkInfosIsMutable();
                    shareLinkInfos_.set(index, value);
                    onChanged();
                } else {
                    shareLinkInfosBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public Builder setShareLinkInfos(
                    int index, ShareLinkInfoProto.ShareLinkInfo.Builder builderForValue) {
                if (shareLinkInfosBuilder_ == null) {
                    ensureShareLinkInfosIsMutable();
                    // build() takes a snapshot, so later changes to builderForValue do not affect
                    // the stored element.
                    shareLinkInfos_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    shareLinkInfosBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public Builder addShareLinkInfos(ShareLinkInfoProto.ShareLinkInfo value) {
                if (shareLinkInfosBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureShareLinkInfosIsMutable();
                    shareLinkInfos_.add(value);
                    onChanged();
                } else {
                    shareLinkInfosBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public Builder addShareLinkInfos(
                    int index, ShareLinkInfoProto.ShareLinkInfo value) {
                if (shareLinkInfosBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureShareLinkInfosIsMutable();
                    shareLinkInfos_.add(index, value);
                    onChanged();
                } else {
                    shareLinkInfosBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public Builder addShareLinkInfos(
                    ShareLinkInfoProto.ShareLinkInfo.Builder builderForValue) {
                if (shareLinkInfosBuilder_ == null) {
                    ensureShareLinkInfosIsMutable();
                    shareLinkInfos_.add(builderForValue.build());
                    onChanged();
                } else {
                    shareLinkInfosBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public Builder addShareLinkInfos(
                    int index, ShareLinkInfoProto.ShareLinkInfo.Builder builderForValue) {
                if (shareLinkInfosBuilder_ == null) {
                    ensureShareLinkInfosIsMutable();
                    shareLinkInfos_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    shareLinkInfosBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public Builder addAllShareLinkInfos(
                    Iterable<? extends ShareLinkInfoProto.ShareLinkInfo> values) {
                // Adds the elements of values in iteration order after making the list owned.
                if (shareLinkInfosBuilder_ == null) {
                    ensureShareLinkInfosIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, shareLinkInfos_);
                    onChanged();
                } else {
                    shareLinkInfosBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public Builder clearShareLinkInfos() {
                if (shareLinkInfosBuilder_ == null) {
                    // Returns to the shared empty list rather than clearing the old one, which may
                    // be shared with a built message.
                    shareLinkInfos_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                    onChanged();
                } else {
                    shareLinkInfosBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public Builder removeShareLinkInfos(int index) {
                if (shareLinkInfosBuilder_ == null) {
                    ensureShareLinkInfosIsMutable();
                    // Removal shifts later elements down one index; an out-of-range index throws.
                    shareLinkInfos_.remove(index);
                    onChanged();
                } else {
                    shareLinkInfosBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public ShareLinkInfoProto.ShareLinkInfo.Builder getShareLinkInfosBuilder(
                    int index) {
                // Switches this builder into field-builder mode, where it stays, and returns a
                // live builder for the element; edits to it show up in the next buildPartial.
                return getShareLinkInfosFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public ShareLinkInfoProto.ShareLinkInfoOrBuilder getShareLinkInfosOrBuilder(
                    int index) {
                if (shareLinkInfosBuilder_ == null) {
                    return shareLinkInfos_.get(index);
                } else {
                    return shareLinkInfosBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public List<? extends ShareLinkInfoProto.ShareLinkInfoOrBuilder>
            getShareLinkInfosOrBuilderList() {
                if (shareLinkInfosBuilder_ != null) {
                    return shareLinkInfosBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(shareLinkInfos_);
                }
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public ShareLinkInfoProto.ShareLinkInfo.Builder addShareLinkInfosBuilder() {
                // Appends a default ShareLinkInfo and returns its builder for in-place editing.
                return getShareLinkInfosFieldBuilder().addBuilder(
                        ShareLinkInfoProto.ShareLinkInfo.getDefaultInstance());
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public ShareLinkInfoProto.ShareLinkInfo.Builder addShareLinkInfosBuilder(
                    int index) {
                return getShareLinkInfosFieldBuilder().addBuilder(
                        index, ShareLinkInfoProto.ShareLinkInfo.getDefaultInstance());
            }

            /**
             * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
             */
            public List<ShareLinkInfoProto.ShareLinkInfo.Builder>
            getShareLinkInfosBuilderList() {
                return getShareLinkInfosFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    ShareLinkInfoProto.ShareLinkInfo, ShareLinkInfoProto.ShareLinkInfo.Builder, ShareLinkInfoProto.ShareLinkInfoOrBuilder>
            getShareLinkInfosFieldBuilder() {
                // Created lazily from the current list. The ownership bit tells it whether the
                // list may be changed in place or must be copied.
                if (shareLinkInfosBuilder_ == null) {
                    shareLinkInfosBuilder_ = new RepeatedFieldBuilderV3<
                            ShareLinkInfoProto.ShareLinkInfo, ShareLinkInfoProto.ShareLinkInfo.Builder, ShareLinkInfoProto.ShareLinkInfoOrBuilder>(
                            shareLinkInfos_,
                            ((bitField0_ & 0x00000008) == 0x00000008),
                            getParentForChildren(),
                            isClean());
                    // Nulling the plain list leaves the field builder as the only holder of the
                    // elements.
                    shareLinkInfos_ = null;
                }
                return shareLinkInfosBuilder_;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        // @@protoc_insertion_point(builder_scope:ShareLinkListReply)
        private static final ShareLinkListReply DEFAULT_INSTANCE;

        static {
            // Built once at class load with default values; newBuilder, mergeFrom and the clear
            // methods all compare against it.
            DEFAULT_INSTANCE = new ShareLinkListReply();
        }

        public static ShareLinkListReply getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<ShareLinkListReply>
                PARSER = new AbstractParser<ShareLinkListReply>() {
            // Each call runs the parsing constructor on a new message, so PARSER keeps no
            // per-parse state.
            public ShareLinkListReply parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ShareLinkListReply(input, extensionRegistry);
            }
        };

        public static Parser<ShareLinkListReply> parser() {
            return PARSER;
        }

        @Override
        public Parser<ShareLinkListReply> getParserForType() {
            return PARSER;
        }

        public ShareLinkListReply getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Read-only view implemented by both the message and its Builder, so reading code can accept
     * either.
     */
    public interface ShareLinkListReplyOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>string clazzName = 1;</code>
         */
        String getClazzName();

        /**
         * <code>string clazzName = 1;</code>
         */
        ByteString
        getClazzNameBytes();

        /**
         * <code>string replyCode = 2;</code>
         */
        String getReplyCode();

        /**
         * <code>string replyCode = 2;</code>
         */
        ByteString
        getReplyCodeBytes();

        /**
         * <code>uint32 replyStatusCode = 3;</code>
         */
        int getReplyStatusCode();

        /**
         * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
         */
        List<ShareLinkInfoProto.ShareLinkInfo>
        getShareLinkInfosList();

        /**
         * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
         */
        ShareLinkInfoProto.ShareLinkInfo getShareLinkInfos(int index);

        /**
         * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
         */
        int getShareLinkInfosCount();

        /**
         * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
         */
        List<? extends ShareLinkInfoProto.ShareLinkInfoOrBuilder>
        getShareLinkInfosOrBuilderList();

        /**
         * <code>repeated .ShareLinkInfo shareLinkInfos = 4;</code>
         */
        ShareLinkInfoProto.ShareLinkInfoOrBuilder getShareLinkInfosOrBuilder(
                int index);
    }

    /**
     * Both static fields are assigned only in the static block below.
     */
    private static final Descriptors.Descriptor
            internal_static_ShareLinkListReply_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_ShareLinkListReply_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized description of this file, split across string literals. Reflection and the
        // accessor table resolve fields through it, so it has to agree with the field numbers and
        // types used in the code above.
        String[] descriptorData = {
                "\n\035ShareLinkListReplyProto.proto\032\030ShareLin" +
                        "kInfoProto.proto\"{\n\022ShareLinkListReply\022\021\n" +
                        "\tclazzName\030\001 \001(\t\022\021\n\treplyCode\030\002 \001(\t\022\027\n\017r" +
                        "eplyStatusCode\030\003 \001(\r\022&\n\016shareLinkInfos\030\004" +
                        " \003(\0132\016.ShareLinkInfoB \n\036de.dal33t.powerfo" +
                        "lder.protocolb\006proto3",
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    // Callback that stores the built file descriptor so getDescriptor can return
                    // it.
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor against its dependency, which has to be resolved first.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                ShareLinkInfoProto.getDescriptor(),
                        }, assigner);
        // Index 0 is the only message type this file declares.
        internal_static_ShareLinkListReply_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Each name is resolved by reflection to the matching get/set methods, in field-number
        // order.
        internal_static_ShareLinkListReply_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_ShareLinkListReply_descriptor,
                new String[]{"ClazzName", "ReplyCode", "ReplyStatusCode", "ShareLinkInfos",});
        // Forces ShareLinkInfoProto's own static initialisation to finish, so nested-message
        // reflection can resolve its type.
        ShareLinkInfoProto.getDescriptor();
    }

    // @@protoc_insertion_point(outer_class_scope)
}
