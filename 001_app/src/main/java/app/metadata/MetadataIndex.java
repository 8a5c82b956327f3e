/*
 * Map from a key to PhoneMetadata, held in a ConcurrentHashMap, where a KeyExtractor takes the key
 * from each entry. The two factories build one index keyed by country calling code and one keyed
 * by region id.
 */
package app.metadata;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

public final class MetadataIndex<T> implements MetadataSink {
    public final KeyExtractor<T> keyExtractor;
    public final ConcurrentMap<T, PhoneMetadata> entries = new ConcurrentHashMap<>();

    public static MetadataIndex<Integer> createCallingCodeIndex() {
        return new MetadataIndex<>(new MetadataIndex.KeyExtractor<Integer>() {
            @Override
            public Integer extract(PhoneMetadata input) {
                // The int country code is autoboxed to an Integer key.
                return input.getCountryCode();
            }
        });
    }

    public static MetadataIndex<String> createRegionIndex() {
        return new MetadataIndex<>(new MetadataIndex.KeyExtractor<String>() {
            @Override
            public String extract(PhoneMetadata input) {
                return input.getId();
            }
        });
    }

    public MetadataIndex(@NonNull KeyExtractor<T> keyExtractor) {
        this.keyExtractor = keyExtractor;
    }

    @Override
    public void put(PhoneMetadata entry) {
        // A later entry with the same key replaces the earlier one. ConcurrentHashMap rejects null
        // keys, so an extractor that returns null makes put throw NullPointerException.
        entries.put(keyExtractor.extract(entry), entry);
    }

    public KeyExtractor<T> getKeyExtractor() {
        return keyExtractor;
    }

    public PhoneMetadata find(T key) {
        // ConcurrentHashMap.get throws on a null key, so a null key returns null here, as a
        // missing key does.
        if (key != null) {
            return entries.get(key);
        }
        return null;
    }

    /**
     * Strategy that derives the map key from one metadata entry.
     */
    public interface KeyExtractor<T> {
        T extract(PhoneMetadata input);
    }
}
