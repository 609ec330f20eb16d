/*
 * Defines a protobuf message with two text fields and one nested FolderInfo message, together with
 * its Builder, its parser and the descriptor setup that reflection depends on. Data comes in two
 * ways. A Builder collects values through setters and merges, and build or buildPartial copies
 * them into an immutable message. PARSER instead runs the stream-reading constructor, which
 * handles one tag at a time. On output, writeTo and getSerializedSize both skip empty strings and
 * an absent folderInfo, so the two must keep choosing the same fields. The static initializer
 * builds the file descriptor and needs FolderInfoProto's descriptor to be available when it runs.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holder for static descriptor state and the nested message types; the private constructor below
 * keeps it from being instantiated.
 */
public final class FolderCreateRequestProto {
    private FolderCreateRequestProto() {
    }
    /**
     * No extensions are declared for this message, so registering into a lite registry does
     * nothing.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        // ExtensionRegistry extends ExtensionRegistryLite, so the full-registry overload just
        // casts and reuses the lite one.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }
    /**
     * Read-only view implemented by both the immutable message and its Builder, so code can read
     * the fields from either one without knowing which it holds.
     */
    public interface FolderCreateRequestOrBuilder extends
            // @@protoc_insertion_point(interface_extends:FolderCreateRequest)
            MessageOrBuilder {

        /**
         * <code>optional string clazzName = 1;</code>
         */
        String getClazzName();
        /**
         * <code>optional string clazzName = 1;</code>
         */
        ByteString
                getClazzNameBytes();

        /**
         * <code>optional string requestCode = 2;</code>
         */
        String getRequestCode();
        /**
         * <code>optional string requestCode = 2;</code>
         */
        ByteString
                getRequestCodeBytes();

        /**
         * <code>optional .FolderInfo folderInfo = 3;</code>
         */
        boolean hasFolderInfo();
        /**
         * <code>optional .FolderInfo folderInfo = 3;</code>
         */
        FolderInfoProto.FolderInfo getFolderInfo();
        /**
         * <code>optional .FolderInfo folderInfo = 3;</code>
         */
        FolderInfoProto.FolderInfoOrBuilder getFolderInfoOrBuilder();
    }
    /**
     * Protobuf type {@code FolderCreateRequest}
     */
    public  static final class FolderCreateRequest extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:FolderCreateRequest)
            FolderCreateRequestOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use FolderCreateRequest.newBuilder() to construct.
        private FolderCreateRequest(GeneratedMessageV3.Builder<?> builder) {
            // The base constructor takes the builder's unknown fields; buildPartial then copies
            // the declared fields in afterwards.
            super(builder);
        }
        /**
         * Sets the default state: both strings empty and folderInfo_ left null, meaning absent.
         * DEFAULT_INSTANCE and the parsing constructor both start from this state.
         */
        private FolderCreateRequest() {
            clazzName_ = "";
            requestCode_ = "";
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Reads tags until the input ends or parseUnknownField reports an end-group tag. A tag is
         * the field number shifted left by three, ORed with the wire type; length-delimited fields
         * use wire type 2, so field 1 gives 1<<3|2 = 10, field 2 gives 18 and field 3 gives 26.
         */
        private FolderCreateRequest(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected before any bytes are consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of the input, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        // Unrecognized tags go into unknownFields so writeTo can emit them again
                        // later; a false return means an end-group tag was read, which also stops
                        // the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // readStringRequireUtf8 rejects malformed UTF-8 with an
                            // InvalidProtocolBufferException, so the field only ever holds valid
                            // text; if the tag appears twice, the later value overwrites the
                            // earlier one.
                            String s = input.readStringRequireUtf8();

                            clazzName_ = s;
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            requestCode_ = s;
                            break;
                        }
                        case 26: {
                            // When folderInfo appears more than once in the stream, the later
                            // occurrence is merged into the earlier one instead of replacing it;
                            // for example, one occurrence that sets sub-field a followed by one
                            // that sets b yields a message with both a and b set.
                            FolderInfoProto.FolderInfo.Builder subBuilder = null;
                            if (folderInfo_ != null) {
                                subBuilder = folderInfo_.toBuilder();
                            }
                            folderInfo_ = input.readMessage(FolderInfoProto.FolderInfo.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(folderInfo_);
                                folderInfo_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly filled message is attached to the exception, which
                // lets Builder.mergeFrom keep whatever was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O errors are wrapped so this constructor only throws one exception type,
                // again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // This runs in finally so that the unknown fields collected so far are kept even
                // when parsing fails.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        /**
         * Reads the static field filled by the outer class's static initializer, so this is usable
         * only after that initializer has run.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return FolderCreateRequestProto.internal_static_FolderCreateRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized connects the names in the accessor table to the
            // getters and setters of this class and its Builder, which is what reflective get/set
            // by field descriptor uses.
            return FolderCreateRequestProto.internal_static_FolderCreateRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            FolderCreateRequest.class, Builder.class);
        }

        public static final int CLAZZNAME_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a UTF-8 ByteString of the same text; volatile so a conversion
         * cached by one thread is visible to others.
         */
        private volatile Object clazzName_;
        /**
         * <code>optional string clazzName = 1;</code>
         */
        public String getClazzName() {
            // Decodes a ByteString once and caches the resulting String, so later calls skip the
            // decoding; values from the parser already arrive as String.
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
         * <code>optional string clazzName = 1;</code>
         */
        public ByteString
        getClazzNameBytes() {
            // The reverse of getClazzName: encodes the String once and caches the ByteString.
            // writeTo and getSerializedSize call this to test for emptiness, so after
            // serialization the bytes form is the one cached.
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

        public static final int REQUESTCODE_FIELD_NUMBER = 2;
        private volatile Object requestCode_;
        /**
         * <code>optional string requestCode = 2;</code>
         */
        public String getRequestCode() {
            // Same lazy String caching as getClazzName, applied to requestCode_.
            Object ref = requestCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                requestCode_ = s;
                return s;
            }
        }
        /**
         * <code>optional string requestCode = 2;</code>
         */
        public ByteString
        getRequestCodeBytes() {
            // Same lazy encode-and-cache as getClazzNameBytes, applied to requestCode_.
            Object ref = requestCode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                requestCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int FOLDERINFO_FIELD_NUMBER = 3;
        /**
         * null means the field is absent; unlike the two strings, this message-typed field has
         * explicit presence.
         */
        private FolderInfoProto.FolderInfo folderInfo_;
        /**
         * <code>optional .FolderInfo folderInfo = 3;</code>
         */
        public boolean hasFolderInfo() {
            // The string fields have no such check because an unset string and an empty one cannot
            // be told apart.
            return folderInfo_ != null;
        }
        /**
         * <code>optional .FolderInfo folderInfo = 3;</code>
         */
        public FolderInfoProto.FolderInfo getFolderInfo() {
            // Never returns null: an absent field reads as FolderInfo's default instance, so use
            // hasFolderInfo to tell absence from an empty value.
            return folderInfo_ == null ? FolderInfoProto.FolderInfo.getDefaultInstance() : folderInfo_;
        }
        /**
         * <code>optional .FolderInfo folderInfo = 3;</code>
         */
        public FolderInfoProto.FolderInfoOrBuilder getFolderInfoOrBuilder() {
            return getFolderInfo();
        }

        /**
         * Three-state cache: -1 means not yet checked, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            // With no required fields, the first call stores 1 and returns true; the shown code
            // never stores 0.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Empty strings produce no bytes at all. Fields are written in the order 1, 2, 3 and
            // then unknown fields, which is the same set that getSerializedSize counts.
            if (!getClazzNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, clazzName_);
            }
            if (!getRequestCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, requestCode_);
            }
            if (folderInfo_ != null) {
                output.writeMessage(3, getFolderInfo());
            }
            // Unknown fields kept from parsing are written after the known ones, so data this
            // class does not understand still survives a round trip.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 marks the size as not yet computed; the message is immutable, so the first result
            // is cached and returned from then on.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getClazzNameBytes().isEmpty()) {
                // computeStringSize counts the tag, the varint length and the bytes; for example,
                // clazzName "abc" costs 1 + 1 + 3 = 5 bytes.
                size += GeneratedMessageV3.computeStringSize(1, clazzName_);
            }
            if (!getRequestCodeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, requestCode_);
            }
            if (folderInfo_ != null) {
                // A nested message costs its tag, a varint length prefix and its own serialized
                // size.
                size += CodedOutputStream.computeMessageSize(3, getFolderInfo());
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof FolderCreateRequest)) {
                // Objects of any other type are compared by the base class instead.
                return super.equals(obj);
            }
            FolderCreateRequest other = (FolderCreateRequest) obj;
            // Compares through the getters, so it doesn't matter whether each side currently
            // caches the String or the ByteString form.
            if (!getClazzName()
                    .equals(other.getClazzName())) return false;
            if (!getRequestCode()
                    .equals(other.getRequestCode())) return false;
            // A difference in presence makes the messages unequal even when the present side holds
            // only default values.
            if (hasFolderInfo() != other.hasFolderInfo()) return false;
            if (hasFolderInfo()) {
                if (!getFolderInfo()
                        .equals(other.getFolderInfo())) return false;
            }
            // Unknown fields take part in equality, so messages that differ only in unrecognized
            // data are not equal.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 marks the hash as not yet computed; a hash that really comes out as 0 is simply
            // recomputed on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Mixes in the descriptor, then each field number and value with fixed multipliers;
            // folderInfo contributes only when present, which matches how equals treats it.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + CLAZZNAME_FIELD_NUMBER;
            hash = (53 * hash) + getClazzName().hashCode();
            hash = (37 * hash) + REQUESTCODE_FIELD_NUMBER;
            hash = (53 * hash) + getRequestCode().hashCode();
            if (hasFolderInfo()) {
                hash = (37 * hash) + FOLDERINFO_FIELD_NUMBER;
                hash = (53 * hash) + getFolderInfo().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Each byte-based overload delegates to PARSER and reports bad input as
         * InvalidProtocolBufferException.
         */
        public static FolderCreateRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static FolderCreateRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static FolderCreateRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static FolderCreateRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static FolderCreateRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static FolderCreateRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static FolderCreateRequest parseFrom(InputStream input)
                throws IOException {
            // The stream-based overloads go through parseWithIOException so that I/O failures
            // reach the caller as IOException rather than wrapped.
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static FolderCreateRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static FolderCreateRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix first and then exactly that many bytes, so several
            // messages can be read one after another from the same stream.
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
        public static FolderCreateRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static FolderCreateRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static FolderCreateRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            // Builders start from the default instance, whose toBuilder returns a fresh empty
            // Builder.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(FolderCreateRequest prototype) {
            // Copies the prototype's non-default fields into a fresh builder through the typed
            // mergeFrom.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // The default instance skips the merge because there is nothing to copy; any other
            // message is merged into a new Builder, so its empty strings are not copied but match
            // the builder's own defaults anyway.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // A builder with a parent is used when this message is edited inside another builder;
            // its onChanged calls are forwarded to that parent.
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code FolderCreateRequest}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:FolderCreateRequest)
                FolderCreateRequestOrBuilder {
            /**
             * Shares the outer class's descriptor with the message type.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return FolderCreateRequestProto.internal_static_FolderCreateRequest_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return FolderCreateRequestProto.internal_static_FolderCreateRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                FolderCreateRequest.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }
            @Override
            public Builder clear() {
                // Clears the base state, including unknown fields, then restores the field
                // defaults; dropping folderInfoBuilder_ means a nested builder handed out earlier
                // no longer affects this one.
                super.clear();
                clazzName_ = "";

                requestCode_ = "";

                if (folderInfoBuilder_ == null) {
                    folderInfo_ = null;
                } else {
                    folderInfo_ = null;
                    folderInfoBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return FolderCreateRequestProto.internal_static_FolderCreateRequest_descriptor;
            }

            @Override
            public FolderCreateRequest getDefaultInstanceForType() {
                return FolderCreateRequest.getDefaultInstance();
            }

            @Override
            public FolderCreateRequest build() {
                // Adds the initialization check on top of buildPartial; since isInitialized always
                // ends up true here, this never throws.
                FolderCreateRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public FolderCreateRequest buildPartial() {
                // Values are shared rather than copied: strings are immutable, and the nested
                // message is either already built or is built now from the field builder.
                FolderCreateRequest result = new FolderCreateRequest(this);
                result.clazzName_ = clazzName_;
                result.requestCode_ = requestCode_;
                if (folderInfoBuilder_ == null) {
                    result.folderInfo_ = folderInfo_;
                } else {
                    result.folderInfo_ = folderInfoBuilder_.build();
                }
                // onBuilt marks this builder clean, so a parent builder is notified again only
                // after the next change.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                // These reflective overrides only narrow the return type to Builder so calls can
                // be chained.
                return (Builder) super.setField(field, value);
            }
            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }
            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }
            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }
            @Override
            public Builder mergeFrom(Message other) {
                // Uses the typed merge when it can; any other message type is merged field by
                // field by the base class through descriptors.
                if (other instanceof FolderCreateRequest) {
                    return mergeFrom((FolderCreateRequest)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(FolderCreateRequest other) {
                // Merging the default instance changes nothing, so it returns at once.
                if (other == FolderCreateRequest.getDefaultInstance()) return this;
                // Only non-empty strings overwrite; for example, merging a clazzName of "" into a
                // builder holding "X" keeps "X".
                if (!other.getClazzName().isEmpty()) {
                    clazzName_ = other.clazzName_;
                    onChanged();
                }
                if (!other.getRequestCode().isEmpty()) {
                    requestCode_ = other.requestCode_;
                    onChanged();
                }
                // The nested message is merged rather than replaced, so sub-fields that are unset
                // in other keep their current values here.
                if (other.hasFolderInfo()) {
                    mergeFolderInfo(other.getFolderInfo());
                }
                // Unknown fields from other are added to this builder's own.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Because the merge runs in finally, whatever was parsed before an error is still
                // merged into this builder before the exception, with any wrapped IOException
                // unwrapped, reaches the caller.
                FolderCreateRequest parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FolderCreateRequest) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Uses the same String or ByteString storage as the message field and starts empty.
             */
            private Object clazzName_ = "";
            /**
             * <code>optional string clazzName = 1;</code>
             */
            public String getClazzName() {
                Object ref = clazzName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    clazzName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string clazzName = 1;</code>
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
             * <code>optional string clazzName = 1;</code>
             */
            public Builder setClazzName(
                    String value) {
                // null is rejected; to reset the field use clearClazzName or set "".
                if (value == null) {
                    throw new NullPointerException();
                }

                clazzName_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string clazzName = 1;</code>
             */
            public Builder clearClazzName() {

                // Resets to the default instance's value, which is the empty string.
                clazzName_ = getDefaultInstance().getClazzName();
                onChanged();
                return this;
            }
            /**
             * <code>optional string clazzName = 1;</code>
             */
            public Builder setClazzNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not
                // valid UTF-8, which keeps the same guarantee the parser enforces.
                checkByteStringIsUtf8(value);

                clazzName_ = value;
                onChanged();
                return this;
            }

            /**
             * Same String or ByteString storage as clazzName_, starting empty.
             */
            private Object requestCode_ = "";
            /**
             * <code>optional string requestCode = 2;</code>
             */
            public String getRequestCode() {
                Object ref = requestCode_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    requestCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>optional string requestCode = 2;</code>
             */
            public ByteString
            getRequestCodeBytes() {
                Object ref = requestCode_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    requestCode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>optional string requestCode = 2;</code>
             */
            public Builder setRequestCode(
                    String value) {
                // null is rejected; to reset the field use clearRequestCode or set "".
                if (value == null) {
                    throw new NullPointerException();
                }

                requestCode_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional string requestCode = 2;</code>
             */
            public Builder clearRequestCode() {

                // Resets to the default instance's value, which is the empty string.
                requestCode_ = getDefaultInstance().getRequestCode();
                onChanged();
                return this;
            }
            /**
             * <code>optional string requestCode = 2;</code>
             */
            public Builder setRequestCodeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Same UTF-8 validation as setClazzNameBytes.
                checkByteStringIsUtf8(value);

                requestCode_ = value;
                onChanged();
                return this;
            }

            /**
             * Only one of folderInfo_ and folderInfoBuilder_ holds the value at a time: once
             * getFolderInfoFieldBuilder creates the field builder, folderInfo_ is set to null and
             * every read and write goes through the builder.
             */
            private FolderInfoProto.FolderInfo folderInfo_;
            private SingleFieldBuilderV3<
                    FolderInfoProto.FolderInfo, FolderInfoProto.FolderInfo.Builder, FolderInfoProto.FolderInfoOrBuilder> folderInfoBuilder_;
            /**
             * <code>optional .FolderInfo folderInfo = 3;</code>
             */
            public boolean hasFolderInfo() {
                // Counts as present if either storage is in use, so the field reads as set as soon
                // as a field builder exists, even if nothing was assigned through it.
                return folderInfoBuilder_ != null || folderInfo_ != null;
            }
            /**
             * <code>optional .FolderInfo folderInfo = 3;</code>
             */
            public FolderInfoProto.FolderInfo getFolderInfo() {
                if (folderInfoBuilder_ == null) {
                    return folderInfo_ == null ? FolderInfoProto.FolderInfo.getDefaultInstance() : folderInfo_;
                } else {
                    // getMessage returns the nested builder's current state as a message.
                    return folderInfoBuilder_.getMessage();
                }
            }
            /**
             * <code>optional .FolderInfo folderInfo = 3;</code>
             */
            public Builder setFolderInfo(FolderInfoProto.FolderInfo value) {
                // Without a field builder, null is rejected here and the value is stored directly;
                // otherwise the value is handed to the field builder.
                if (folderInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    folderInfo_ = value;
                    onChanged();
                } else {
                    folderInfoBuilder_.setMessage(value);
                }

                return this;
            }
            /**
             * <code>optional .FolderInfo folderInfo = 3;</code>
             */
            public Builder setFolderInfo(
                    FolderInfoProto.FolderInfo.Builder builderForValue) {
                if (folderInfoBuilder_ == null) {
                    // The value is built at call time, so later changes to builderForValue do not
                    // reach this field.
                    folderInfo_ = builderForValue.build();
                    onChanged();
                } else {
                    folderInfoBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }
            /**
             * <code>optional .FolderInfo folderInfo = 3;</code>
             */
            public Builder mergeFolderInfo(FolderInfoProto.FolderInfo value) {
                if (folderInfoBuilder_ == null) {
                    // If a value is already there, the argument is merged into it; for example, a
                    // current value with a name set and an argument with an id set end up with
                    // both. If nothing is there, the argument is stored as is.
                    if (folderInfo_ != null) {
                        folderInfo_ =
                                FolderInfoProto.FolderInfo.newBuilder(folderInfo_).mergeFrom(value).buildPartial();
                    } else {
                        folderInfo_ = value;
                    }
                    onChanged();
                } else {
                    folderInfoBuilder_.mergeFrom(value);
                }

                return this;
            }
            /**
             * <code>optional .FolderInfo folderInfo = 3;</code>
             */
            public Builder clearFolderInfo() {
                // Clearing also drops the field builder, so a builder obtained earlier from
                // getFolderInfoBuilder stops affecting this message.
                if (folderInfoBuilder_ == null) {
                    folderInfo_ = null;
                    onChanged();
                } else {
                    folderInfo_ = null;
                    folderInfoBuilder_ = null;
                }

                return this;
            }
            /**
             * <code>optional .FolderInfo folderInfo = 3;</code>
             */
            public FolderInfoProto.FolderInfo.Builder getFolderInfoBuilder() {

                // Calling this switches the field to builder mode and makes hasFolderInfo true
                // even if the returned builder is never edited, which is why onChanged is called.
                onChanged();
                return getFolderInfoFieldBuilder().getBuilder();
            }
            /**
             * <code>optional .FolderInfo folderInfo = 3;</code>
             */
            public FolderInfoProto.FolderInfoOrBuilder getFolderInfoOrBuilder() {
                // Returns the live builder view when one exists, which avoids building a message
                // just to read it.
                if (folderInfoBuilder_ != null) {
                    return folderInfoBuilder_.getMessageOrBuilder();
                } else {
                    return folderInfo_ == null ?
                            FolderInfoProto.FolderInfo.getDefaultInstance() : folderInfo_;
                }
            }
            /**
             * <code>optional .FolderInfo folderInfo = 3;</code>
             */
            private SingleFieldBuilderV3<
                    FolderInfoProto.FolderInfo, FolderInfoProto.FolderInfo.Builder, FolderInfoProto.FolderInfoOrBuilder>
            getFolderInfoFieldBuilder() {
                // Switches the field to builder mode on first use: the field builder is seeded
                // with the current value or the default, linked to this builder as its parent so
                // nested edits reach onChanged, and folderInfo_ is cleared so only one copy holds
                // the value.
                if (folderInfoBuilder_ == null) {
                    folderInfoBuilder_ = new SingleFieldBuilderV3<
                            FolderInfoProto.FolderInfo, FolderInfoProto.FolderInfo.Builder, FolderInfoProto.FolderInfoOrBuilder>(
                            getFolderInfo(),
                            getParentForChildren(),
                            isClean());
                    folderInfo_ = null;
                }
                return folderInfoBuilder_;
            }
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // These overrides exist only to return this Builder type for chaining.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            // @@protoc_insertion_point(builder_scope:FolderCreateRequest)
        }

        // @@protoc_insertion_point(class_scope:FolderCreateRequest)
        private static final FolderCreateRequest DEFAULT_INSTANCE;
        static {
            // Made with the no-arg constructor: empty strings and no folderInfo. It is shared by
            // newBuilder, getDefaultInstance and every getDefaultInstanceForType call.
            DEFAULT_INSTANCE = new FolderCreateRequest();
        }

        public static FolderCreateRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<FolderCreateRequest>
                PARSER = new AbstractParser<FolderCreateRequest>() {
            @Override
            public FolderCreateRequest parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // parsePartialFrom runs the stream constructor without an initialization check;
                // AbstractParser's parseFrom methods add that check on top of this method.
                return new FolderCreateRequest(input, extensionRegistry);
            }
        };

        public static Parser<FolderCreateRequest> parser() {
            // The same parser instance is returned from both here and getParserForType.
            return PARSER;
        }

        @Override
        public Parser<FolderCreateRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public FolderCreateRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Assigned once by the static initializer below and read by both the message and its Builder.
     */
    private static final Descriptors.Descriptor
            internal_static_FolderCreateRequest_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_FolderCreateRequest_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static  Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized schema for this file in string form; it is handed unchanged to the descriptor
        // builder, so its content determines what reflection sees as the field names, numbers and
        // types.
        String[] descriptorData = {
                "\n\036FolderCreateRequestProto.proto\032\025FolderI" +
                        "nfoProto.proto\"^\n\023FolderCreateRequest\022\021\n" +
                        "\tclazzName\030\001 \001(\t\022\023\n\013requestCode\030\002 \001(\t\022\037\n" +
                        "\nfolderInfo\030\003 \001(\0132\013.FolderInfoB \n\036de.dal" +
                        "33t.powerfolder.protocolb\006proto3"
        };
        // Callback that receives the built file descriptor and stores it in descriptor; returning
        // null means there are no extensions to register.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor and resolves the FolderInfo field type against
        // FolderInfoProto's descriptor, so that class must be loadable at this point.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                FolderInfoProto.getDescriptor(),
                        }, assigner);
        // This file declares a single message type, so it sits at index 0.
        internal_static_FolderCreateRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Each name is matched to accessor methods such as getClazzName and setClazzName; the
        // names must be listed in the same order as the fields in the descriptor.
        internal_static_FolderCreateRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_FolderCreateRequest_descriptor,
                new String[] { "ClazzName", "RequestCode", "FolderInfo", });
        FolderInfoProto.getDescriptor();
    }

    // @@protoc_insertion_point(outer_class_scope)
}
