/*
 * Wraps a Config in a read-only ReadableConfig whose queries all delegate to that config through
 * getConfig(). The nested Builder gathers options in a MutableOptionsBundle, and build() turns
 * them into an OptionsBundle inside a new ForwardingConfig.
 */
package app.camera.control;

import camera2.OptionVisitor;

import androidx.camera.core.ExtendableBuilder;

import androidx.camera.core.impl.Config;
import cameraimpl.ConfigOption;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

public class ForwardingConfig implements ReadableConfig {
  public final Config config;

  public ForwardingConfig(Config config) {
    this.config = config;
  }

  @Override
  public final Config getConfig() {
    return this.config;
  }

  @Override
  public final void findOptions(OptionVisitor visitor) {
    getConfig().findOptions(visitor);
  }

  @Override
  public final Object retrieveOption(Config.Option option, Object defaultValue) {
    return getConfig().retrieveOption(option, defaultValue);
  }

  @Override
  public final Object retrieveOption(Config.Option option) {
    return getConfig().retrieveOption(option);
  }

  @Override
  public final boolean containsOption(Config.Option option) {
    // The option is cast to ConfigOption before delegating, so any other Config.Option
    // implementation throws ClassCastException here.
    return getConfig().containsOption((ConfigOption) option);
  }

  @Override
  public final Set listOptions() {
    return getConfig().listOptions();
  }

  @Override
  public final Config.OptionPriority getOptionPriority(Config.Option option) {
    return getConfig().getOptionPriority(option);
  }

  @Override
  public final Object retrieveOptionWithPriority(Config.Option option, Config.OptionPriority priority) {
    return getConfig().retrieveOptionWithPriority(option, priority);
  }

  @Override
  public final Set getPriorities(Config.Option option) {
    return getConfig().getPriorities(option);
  }

  public static final class Builder implements ExtendableBuilder<ForwardingConfig> {
    /**
     * Starts empty and is filled through the visitor that fromConfig hands to the source config.
     */
    public final MutableOptionsBundle options = MutableOptionsBundle.create();

    @Override
    public final MutableConfig getMutableConfig() {
      throw null;
    }

    public static Builder fromConfig(Config config) {
      Builder builder = new Builder();
      // Passes an OptionVisitor that holds both the new builder and the source config to the
      // source's findOptions, so filling the builder is left to that visitor.
      config.findOptions(new OptionVisitor(1, builder, config));
      return builder;
    }

    public final ForwardingConfig build() {
      // build does not clear options, so each call yields a separate ForwardingConfig from the
      // options gathered so far, and the builder stays usable afterwards.
      return new ForwardingConfig(OptionsBundle.from(this.options));
    }
  }
}
