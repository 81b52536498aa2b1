/*
 * Declares a source of parameter definitions that adds them to a given list and reports a
 * priority, name and validity check.
 */
package hec.data;

import java.util.List;

/**
 * Source of parameter definitions.
 */
public interface ParameterLoader
{
    final static String LOOKUP_PATH = "hec/data/Parameter";

    /**
     * Returns nothing, so definitions reach the caller only through the list passed in.
     */
    void addParameterDefinitions(List<ParameterDefinition> definitions);

    int getOverwritePriority();

    String getLoaderName();

    boolean validate();
}
