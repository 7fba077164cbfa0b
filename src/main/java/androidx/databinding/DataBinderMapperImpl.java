/*
 * Combines the music and remote-config modules' binding mappers, both added in the constructor,
 * into one merged mapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the modules' mappers, each with the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garlero.music.DataBinderMapperImpl());
    addMapper(new com.garlero.remoteconfig.DataBinderMapperImpl());
  }
}
