/*
 * Defines a protocol-buffer message with three string fields (clazzName, requestCode and keyword
 * at field numbers 1, 2 and 5), plus the reflection data that describes it. Bytes reach a
 * GroupSearchRequest through PARSER, which runs the private stream constructor, and leave it
 * through writeTo and getSerializedSize. Builder holds mutable copies of the same fields, and
 * buildPartial hands them to a new immutable message. The outer class's static block must build
 * the file descriptor and field accessor table before any descriptor or reflection call; the
 * nested getDescriptor methods read those static fields, which forces that block to run first.
 */
package de.prinonor.powerfolder.protocol;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * The outer class is only a holder for static descriptor state and the nested message types.
 */
@SuppressWarnings("all")
public final class GroupSearchRequestProto {

    /**
     * The private constructor blocks instances, since every member used from outside is static.
     */
    private GroupSearchRequestProto() {
    }

    /**
     * This is intentionally empty because the schema declares no extensions, so there is nothing
     * to add to the registry.
     */
    public static void registerAllExtensions(
            final ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            final ExtensionRegistry registry) {
        // The full ExtensionRegistry is widened to the lite type, so both overloads end in the
        // same no-op.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * The message and its Builder both implement this read interface, so code that only reads the
     * three fields can take either one.
     */
    public interface GroupSearchRequestOrBuilder extends
        // @@protoc_insertion_point(interface_extends:GroupSearchRequest)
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
         * <code>string requestCode = 2;</code>
         */
        String getRequestCode();

        /**
         * <code>string requestCode = 2;</code>
         */
        ByteString
        getRequestCodeBytes();

        /**
         * <code>string keyword = 5;</code>
         */
        String getKeyword();

        /**
         * <code>string keyword = 5;</code>
         */
        ByteString
        getKeywordBytes();
    }

    /**
     * Protobuf type {@code GroupSearchRequest}
     */
    public static final class GroupSearchRequest extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:GroupSearchRequest)
            GroupSearchRequestOrBuilder {
        /**
         * This is the fixed serialization version for the message class.
         */
        private static final long serialVersionUID = 0L;

        // Use GroupSearchRequest.newBuilder() to construct.
        private GroupSearchRequest(final GeneratedMessageV3.Builder<?> builder) {
            // Used by Builder.buildPartial; the base class takes the builder's unknown fields, and
            // buildPartial then copies the three string fields itself.
            super(builder);
        }

        /**
         * The no-argument constructor sets each field to the empty string, which is the proto3
         * default for strings. DEFAULT_INSTANCE and the parsing constructor both start from these
         * values.
         */
        private GroupSearchRequest() {
            clazzName_ = "";
            requestCode_ = "";
            keyword_ = "";
        }

        /**
         * These are the fields read from the wire that this schema does not know. They are kept so
         * that writeTo can emit them again unchanged.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * The parsing constructor reads tags until the input ends, storing known fields and
         * collecting every other field as an unknown field. If a field appears more than once, the
         * later value replaces the earlier one. For example, two clazzName entries "a" and then
         * "b" leave clazzName_ as "b".
         */
        private GroupSearchRequest(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // The registry is checked for null up front, before any input is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            final UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            // The loop, the catch blocks and the finally block together make sure that a failed
            // parse still leaves a readable partial message attached to the thrown exception.
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs the field number and the wire type as (number << 3) | type. A
                    // tag of 0 means there is no more input.
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Any tag not matched below goes to the unknown-field set.
                        // parseUnknownField returns false on an end-group tag, which also stops
                        // the loop. Java matches cases by value, so it does not matter that this
                        // branch is written first.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is (1 << 3) | 2, which is field 1 (clazzName) with the
                        // length-delimited wire type. Reading with readStringRequireUtf8 rejects
                        // bytes that are not valid UTF-8.
                        case 10: {
                            final String s = input.readStringRequireUtf8();

                            clazzName_ = s;
                            break;
                        }
                        // Tag 18 is (2 << 3) | 2, which is field 2 (requestCode) as a
                        // length-delimited UTF-8 string.
                        case 18: {
                            final String s = input.readStringRequireUtf8();

                            requestCode_ = s;
                            break;
                        }
                        // Tag 42 is (5 << 3) | 2, which is field 5 (keyword). Field numbers 3 and
                        // 4 have no case, so they land in the unknown-field set.
                        case 42: {
                            final String s = input.readStringRequireUtf8();

                            keyword_ = s;
                            break;
                        }
                    }
                }
            } catch (final InvalidProtocolBufferException e) {
                // The message parsed so far is attached to the exception, so that
                // Builder.mergeFrom can still merge the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (final IOException e) {
                // Plain I/O failures are wrapped so that the constructor only throws
                // InvalidProtocolBufferException, with the partial message attached.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // This runs on both success and failure, so even an unfinished message has a
                // built, non-null unknown-field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the message descriptor that the outer static block stores. The first call here
         * triggers that static initialization.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return GroupSearchRequestProto.internal_static_GroupSearchRequest_descriptor;
        }

        /**
         * Reflective field access goes through this table. It is bound lazily, on first use, to
         * this class and its Builder.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return GroupSearchRequestProto.internal_static_GroupSearchRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GroupSearchRequest.class, GroupSearchRequest.Builder.class);
        }

        public static final int CLAZZNAME_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString. Each getter converts the value and caches the
         * converted form here, which is why the field is volatile.
         */
        private volatile Object clazzName_;

        /**
         * <code>string clazzName = 1;</code>
         */
        public String getClazzName() {
            // If the field holds raw bytes, they are decoded once as UTF-8 and the String replaces
            // them, so repeated calls skip the decoding.
            final Object ref = this.clazzName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs =
                        (ByteString) ref;
                final String s = bs.toStringUtf8();
                this.clazzName_ = s;
                return s;
            }
        }

        /**
         * <code>string clazzName = 1;</code>
         */
        public ByteString
        getClazzNameBytes() {
            // This is the reverse of getClazzName: a String is encoded once as UTF-8 and the bytes
            // are cached. writeTo and getSerializedSize call this to test for emptiness.
            final Object ref = this.clazzName_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                this.clazzName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int REQUESTCODE_FIELD_NUMBER = 2;
        /**
         * Uses the same String-or-ByteString caching scheme as clazzName_.
         */
        private volatile Object requestCode_;

        /**
         * <code>string requestCode = 2;</code>
         */
        public String getRequestCode() {
            // Decodes and caches the value in the same way as getClazzName, but for field 2.
            final Object ref = this.requestCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs =
                        (ByteString) ref;
                final String s = bs.toStringUtf8();
                this.requestCode_ = s;
                return s;
            }
        }

        /**
         * <code>string requestCode = 2;</code>
         */
        public ByteString
        getRequestCodeBytes() {
            // Encodes a String once and caches the bytes. Serialization uses this for its
            // emptiness check.
            final Object ref = this.requestCode_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                this.requestCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int KEYWORD_FIELD_NUMBER = 5;
        /**
         * Uses the same String-or-ByteString caching scheme. The field number 5 must match the
         * descriptor data and the tag 42 handled in the parsing constructor.
         */
        private volatile Object keyword_;

        /**
         * <code>string keyword = 5;</code>
         */
        public String getKeyword() {
            // Decodes and caches the value in the same way as the other string getters, but for
            // keyword.
            final Object ref = this.keyword_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs =
                        (ByteString) ref;
                final String s = bs.toStringUtf8();
                this.keyword_ = s;
                return s;
            }
        }

        /**
         * <code>string keyword = 5;</code>
         */
        public ByteString
        getKeywordBytes() {
            // Encodes a String once and caches the bytes for the emptiness checks in writeTo and
            // getSerializedSize.
            final Object ref = this.keyword_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                this.keyword_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * A value of -1 means not yet checked, 1 means initialized and 0 means not initialized.
         * Nothing in this class sets it to 0.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // This schema has no required fields, so after the first call this always returns true
            // from the cached value.
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            // Proto3 strings are written only when they are non-empty. An empty clazzName takes
            // zero bytes on the wire and parses back as "".
            if (!getClazzNameBytes().isEmpty()) {
                // writeString accepts the field in either form, String or cached ByteString. The
                // emptiness check above has just cached the ByteString form.
                GeneratedMessageV3.writeString(output, 1, this.clazzName_);
            }
            if (!getRequestCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.requestCode_);
            }
            if (!getKeywordBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.keyword_);
            }
            // Unknown fields are written last, after the known fields, so data from a newer schema
            // survives a parse-and-write round trip.
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // A cached value of -1 means the size is not computed yet. The message is immutable,
            // so once the size is computed it stays valid.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // The same emptiness checks as writeTo keep the computed size equal to the number of
            // bytes actually written.
            if (!getClazzNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, this.clazzName_);
            }
            if (!getRequestCodeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.requestCode_);
            }
            if (!getKeywordBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, this.keyword_);
            }
            // Unknown fields count toward the size too, which matches what writeTo emits.
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // An object of any other type is passed to the superclass comparison instead of being
            // rejected outright.
            if (!(obj instanceof GroupSearchRequest)) {
                return super.equals(obj);
            }
            final GroupSearchRequest other = (GroupSearchRequest) obj;

            // The comparison uses the decoded String values, so a message holding a field as a
            // ByteString equals one holding the same text as a String.
            if (!getClazzName()
                    .equals(other.getClazzName())) {
                return false;
            }
            if (!getRequestCode()
                    .equals(other.getRequestCode())) {
                return false;
            }
            if (!getKeyword()
                    .equals(other.getKeyword())) {
                return false;
            }
            // Two messages with the same three strings but different unknown fields are not equal.
            if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A cached value of 0 means the hash is not computed yet. A hash that happens to work
            // out to 0 is simply recomputed on each call.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // The hash mixes in the descriptor, then each field number and its value, then the
            // unknown fields. Because of this, equal messages (as defined by equals) always
            // produce equal hashes.
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + CLAZZNAME_FIELD_NUMBER;
            hash = 53 * hash + getClazzName().hashCode();
            hash = 37 * hash + REQUESTCODE_FIELD_NUMBER;
            hash = 53 * hash + getRequestCode().hashCode();
            hash = 37 * hash + KEYWORD_FIELD_NUMBER;
            hash = 53 * hash + getKeyword().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Each byte-based parseFrom overload hands the input to PARSER. That runs the parsing
         * constructor and reports malformed data as InvalidProtocolBufferException.
         */
        public static GroupSearchRequest parseFrom(
                final ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GroupSearchRequest parseFrom(
                final ByteBuffer data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GroupSearchRequest parseFrom(
                final ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GroupSearchRequest parseFrom(
                final ByteString data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static GroupSearchRequest parseFrom(final byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GroupSearchRequest parseFrom(
                final byte[] data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream overloads go through parseWithIOException, so an I/O failure reaches the caller
         * as an IOException rather than wrapped inside a protocol exception.
         */
        public static GroupSearchRequest parseFrom(final InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GroupSearchRequest parseFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes as one message, so
         * several messages can share one stream.
         */
        public static GroupSearchRequest parseDelimitedFrom(final InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static GroupSearchRequest parseDelimitedFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Parses straight from a CodedInputStream that the caller owns, using the same IOException
         * unwrapping as the InputStream overloads.
         */
        public static GroupSearchRequest parseFrom(
                final CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GroupSearchRequest parseFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            // Builders for this type always start from the default values.
            return newBuilder();
        }

        public static Builder newBuilder() {
            // toBuilder on the default instance returns an empty Builder without merging anything.
            return GroupSearchRequest.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final GroupSearchRequest prototype) {
            // Starts from an empty builder and copies in every non-empty field of the prototype,
            // along with its unknown fields.
            return GroupSearchRequest.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Merging the default instance would change nothing, so that case skips mergeFrom.
            return this == GroupSearchRequest.DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                final BuilderParent parent) {
            // Creates a builder tied to a parent, which the library uses when this message is
            // nested inside another one.
            final Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code GroupSearchRequest}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:GroupSearchRequest)
                GroupSearchRequestOrBuilder {

            public static final Descriptors.Descriptor
            getDescriptor() {
                // Returns the same descriptor as the message's getDescriptor.
                return GroupSearchRequestProto.internal_static_GroupSearchRequest_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Uses the same accessor table as the message, bound to both classes.
                return GroupSearchRequestProto.internal_static_GroupSearchRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                GroupSearchRequest.class, GroupSearchRequest.Builder.class);
            }

            // Construct using GroupSearchRequestProto.GroupSearchRequest.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    final BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * There are no message-typed fields, so there are no sub-builders to create here.
             */
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // super.clear resets the unknown fields, then each string goes back to its proto3
                // default "".
                super.clear();
                this.clazzName_ = "";

                this.requestCode_ = "";

                this.keyword_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                // Builder reflection reports the same message descriptor.
                return GroupSearchRequestProto.internal_static_GroupSearchRequest_descriptor;
            }

            @Override
            public GroupSearchRequest getDefaultInstanceForType() {
                return GroupSearchRequest.getDefaultInstance();
            }

            @Override
            public GroupSearchRequest build() {
                // buildPartial does the copying. The check that follows can never fail for this
                // type, because isInitialized is always true.
                final GroupSearchRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public GroupSearchRequest buildPartial() {
                // The constructor copies the builder's unknown fields, and the three assignments
                // copy whichever form each field holds, String or ByteString.
                final GroupSearchRequest result = new GroupSearchRequest(this);
                result.clazzName_ = this.clazzName_;
                result.requestCode_ = this.requestCode_;
                result.keyword_ = this.keyword_;
                // Tells the base builder that a message was built, so its change tracking can
                // reset.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // Narrows the return type to Builder. The copy itself is done by the superclass.
                return super.clone();
            }

            /**
             * The reflective setters below only delegate to the superclass and narrow the return
             * type, so calls can be chained.
             */
            @Override
            public Builder setField(
                    final Descriptors.FieldDescriptor field,
                    final Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    final Descriptors.FieldDescriptor field,
                    final int index, final Object value) {
                return super.setRepeatedField(field,
                        index, value);
            }

            @Override
            public Builder addRepeatedField(
                    final Descriptors.FieldDescriptor field,
                    final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                // A message of this exact type takes the typed merge below. Any other Message is
                // merged reflectively by the superclass.
                if (other instanceof GroupSearchRequest) {
                    return mergeFrom((GroupSearchRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(final GroupSearchRequest other) {
                // Merging the default instance is a no-op, so the method returns early.
                if (other == GroupSearchRequest.getDefaultInstance()) {
                    return this;
                }
                // In proto3 an empty string counts as unset, so only non-empty fields overwrite.
                // For example, a builder with keyword "a" merging another message with keyword ""
                // keeps "a".
                if (!other.getClazzName().isEmpty()) {
                    this.clazzName_ = other.clazzName_;
                    onChanged();
                }
                if (!other.getRequestCode().isEmpty()) {
                    this.requestCode_ = other.requestCode_;
                    onChanged();
                }
                if (!other.getKeyword().isEmpty()) {
                    this.keyword_ = other.keyword_;
                    onChanged();
                }
                // The other message's unknown fields are merged in, not swapped for this builder's
                // set.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // With no required fields, a builder is always complete.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    final CodedInputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                GroupSearchRequest parsedMessage = null;
                try {
                    // Parses a whole message from the stream and then merges it, so fields already
                    // set on the builder remain unless the stream supplies non-empty values for
                    // them.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (final InvalidProtocolBufferException e) {
                    // Even when parsing fails, the fields read before the error are kept. The
                    // finally block merges them before the exception is rethrown.
                    parsedMessage = (GroupSearchRequest) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // parsedMessage is null only when no message object was produced at all, and
                    // in that case nothing is merged.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * The builder keeps a String or a ByteString for each field, just as the message does,
             * but without volatile because a builder is not shared between threads.
             */
            private Object clazzName_ = "";

            /**
             * <code>string clazzName = 1;</code>
             */
            public String getClazzName() {
                // Decodes cached bytes once as UTF-8 and keeps the String for later calls.
                final Object ref = this.clazzName_;
                if (!(ref instanceof String)) {
                    final ByteString bs =
                            (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    this.clazzName_ = s;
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
                // Encodes the String once and keeps the bytes until a setter replaces the value.
                final Object ref = this.clazzName_;
                if (ref instanceof String) {
                    final ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    this.clazzName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string clazzName = 1;</code>
             */
            public Builder setClazzName(
                    final String value) {
                // Null is rejected. To reset the field, use clearClazzName, which sets it to "".
                if (value == null) {
                    throw new NullPointerException();
                }

                this.clazzName_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string clazzName = 1;</code>
             */
            public Builder clearClazzName() {

                // Clearing restores the default instance's value, which is "".
                this.clazzName_ = getDefaultInstance().getClazzName();
                onChanged();
                return this;
            }

            /**
             * <code>string clazzName = 1;</code>
             */
            public Builder setClazzNameBytes(
                    final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes must be valid UTF-8 before they are stored, so a later getClazzName can
                // decode them.
                checkByteStringIsUtf8(value);

                this.clazzName_ = value;
                onChanged();
                return this;
            }

            /**
             * Uses the same String-or-ByteString storage as clazzName_.
             */
            private Object requestCode_ = "";

            /**
             * <code>string requestCode = 2;</code>
             */
            public String getRequestCode() {
                // Decodes cached bytes once and keeps the String.
                final Object ref = this.requestCode_;
                if (!(ref instanceof String)) {
                    final ByteString bs =
                            (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    this.requestCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string requestCode = 2;</code>
             */
            public ByteString
            getRequestCodeBytes() {
                // Encodes the String once and keeps the bytes.
                final Object ref = this.requestCode_;
                if (ref instanceof String) {
                    final ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    this.requestCode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string requestCode = 2;</code>
             */
            public Builder setRequestCode(
                    final String value) {
                // Null is rejected, so the field always holds a String or a ByteString.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.requestCode_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string requestCode = 2;</code>
             */
            public Builder clearRequestCode() {

                // Resets the field to "", the default instance's value.
                this.requestCode_ = getDefaultInstance().getRequestCode();
                onChanged();
                return this;
            }

            /**
             * <code>string requestCode = 2;</code>
             */
            public Builder setRequestCodeBytes(
                    final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Invalid UTF-8 is rejected here, before the bytes are stored.
                checkByteStringIsUtf8(value);

                this.requestCode_ = value;
                onChanged();
                return this;
            }

            /**
             * Uses the same String-or-ByteString storage as the other builder fields.
             */
            private Object keyword_ = "";

            /**
             * <code>string keyword = 5;</code>
             */
            public String getKeyword() {
                // Decodes cached bytes once and keeps the String.
                final Object ref = this.keyword_;
                if (!(ref instanceof String)) {
                    final ByteString bs =
                            (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    this.keyword_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string keyword = 5;</code>
             */
            public ByteString
            getKeywordBytes() {
                // Encodes the String once and keeps the bytes.
                final Object ref = this.keyword_;
                if (ref instanceof String) {
                    final ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    this.keyword_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string keyword = 5;</code>
             */
            public Builder setKeyword(
                    final String value) {
                // Null is rejected. clearKeyword is the way to reset the value.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.keyword_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string keyword = 5;</code>
             */
            public Builder clearKeyword() {

                // Resets the field to "", the default instance's value.
                this.keyword_ = getDefaultInstance().getKeyword();
                onChanged();
                return this;
            }

            /**
             * <code>string keyword = 5;</code>
             */
            public Builder setKeywordBytes(
                    final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Invalid UTF-8 is rejected here, before the bytes are stored.
                checkByteStringIsUtf8(value);

                this.keyword_ = value;
                onChanged();
                return this;
            }

            /**
             * This only narrows the return type. The set replaces the builder's current unknown
             * fields.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Combines the given unknown fields with the existing ones. Called from
                // mergeFrom(GroupSearchRequest).
                return super.mergeUnknownFields(unknownFields);
            }

            // @@protoc_insertion_point(builder_scope:GroupSearchRequest)
        }

        // @@protoc_insertion_point(class_scope:GroupSearchRequest)
        private static final GroupSearchRequest DEFAULT_INSTANCE;

        static {
            // The shared default instance holds "" in every field. Builders and toBuilder compare
            // against it by identity.
            DEFAULT_INSTANCE = new GroupSearchRequest();
        }

        public static GroupSearchRequest getDefaultInstance() {
            // Returns the same shared object every time, which is why identity checks against it
            // are meaningful.
            return DEFAULT_INSTANCE;
        }

        /**
         * A single parser serves the whole class. Each parse builds a new message through the
         * private stream constructor.
         */
        private static final Parser<GroupSearchRequest>
                PARSER = new AbstractParser<GroupSearchRequest>() {
            @Override
            public GroupSearchRequest parsePartialFrom(
                    final CodedInputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Partial parsing returns whatever the constructor read and does not check for
                // missing required fields.
                return new GroupSearchRequest(input, extensionRegistry);
            }
        };

        /**
         * Exposes PARSER to code that needs a Parser, for example for delimited or reflective
         * reading.
         */
        public static Parser<GroupSearchRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<GroupSearchRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public GroupSearchRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Both static fields are set once in the static block below. Every descriptor and
     * accessor-table lookup in the nested classes reads them.
     */
    private static final Descriptors.Descriptor
            internal_static_GroupSearchRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_GroupSearchRequest_fieldAccessorTable;

    /**
     * Returns the file-level descriptor, which the static block sets through the assigner
     * callback.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return GroupSearchRequestProto.descriptor;
    }

    /**
     * Not final, because it is filled in by the assigner callback during static initialization
     * rather than by a direct assignment.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // A serialized description of the schema, read by the protobuf library to rebuild the
        // descriptors at run time.
        final String[] descriptorData = {
                "\n\035GroupSearchRequestProto.proto\"M\n\022Group" +
                        "SearchRequest\022\021\n\tclazzName\030\001 \001(\t\022\023\n\013requ" +
                        "estCode\030\002 \001(\t\022\017\n\007keyword\030\005 \001(\tB \n\036de.dal3" +
                        "3t.powerfolder.protocolb\006proto3"
        };
        // The library calls this assigner with the finished file descriptor. It is stored so that
        // getDescriptor can return it. Returning null means no extra extension registry is needed.
        final Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            final Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor with no dependency files. This must finish before the lines
        // below read getDescriptor.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
        // The file declares one message type, so index 0 is GroupSearchRequest.
        internal_static_GroupSearchRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names "ClazzName", "RequestCode" and "Keyword" let reflection find getClazzName,
        // setClazzName and the matching methods for the other fields. They must stay in the
        // descriptor's field order.
        internal_static_GroupSearchRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_GroupSearchRequest_descriptor,
                new String[]{"ClazzName", "RequestCode", "Keyword",});
    }

    // @@protoc_insertion_point(outer_class_scope)
}
