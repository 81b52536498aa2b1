/*
 * Builds the full parameter table from every ParameterLoader found under the lookup path. Each
 * loader's definitions are grouped by overwrite priority. Explicit base indexes are reserved
 * before any free index is handed out. Definitions are then merged by upper-cased base name, and
 * sub-parameters are gathered into miscParameters under their base definition. Finally the
 * caller's list is filled so that each definition sits at its index, with nulls left in unused
 * slots.
 */
package hec.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rma.util.lookup.Lookups;

public class ParameterLoading {
	
	public static void loadParameters( List<ParameterDefinition> parameterDefinitions,
			Map<ParameterDefinition, List<SubParameterDefinition>> miscParameters){
		Collection<? extends ParameterLoader> parameterLoaders =
				Lookups.forPath(ParameterLoader.LOOKUP_PATH).lookupAll(ParameterLoader.class);
		
		// Definitions are grouped by overwrite priority and the groups are seen from the lowest
		// priority up; a later definition of the same name only updates English units.
		Map<Integer, List<List<ParameterDefinition>>> defMaps =
				new TreeMap<Integer, List<List<ParameterDefinition>>>();
		
		for( ParameterLoader loader : parameterLoaders){
			// Only loaders that pass validate contribute, and each loader's definitions are kept
			// as a separate list within its priority group.
			if( loader.validate() ){
				List<ParameterDefinition> parameterDefs = new ArrayList<ParameterDefinition>();
				loader.addParameterDefinitions(parameterDefs);
				int priority = loader.getOverwritePriority();
				List<List<ParameterDefinition>>  defs = defMaps.get( priority );
				if( defs==null){
					defs = new ArrayList<List<ParameterDefinition>>();
					defMaps.put(priority, defs);
				}
				defs.add(parameterDefs);
			}
		}
		
		// Every explicit index must be reserved before addDefinitions runs, so that no allocated
		// index can collide with one that appears later.
		IndexAllocator allocator = new IndexAllocator(0);
		//---- need to add in all of the reserved numbers first before assigning indexes
		for( Map.Entry<Integer, List<List<ParameterDefinition>>> defMapEntry : defMaps.entrySet()){
			for( List<ParameterDefinition> list : defMapEntry.getValue() ){
				for( ParameterDefinition def : list ){
					if( def.getBaseParameterIndex() != null ){
						allocator.addSkipNumber(def.getBaseParameterIndex());						
					}
				}
			}
		}

		
		Map<String, ParameterDefinition> newParameters = new HashMap<String, ParameterDefinition>();
		// The TreeMap goes through the priorities in ascending order, so the first definition
		// stored for a name comes from the lowest priority, and later ones go through
		// updateDefinition.
		for( Map.Entry<Integer, List<List<ParameterDefinition>>> defMapEntry : defMaps.entrySet()){
			for( List<ParameterDefinition> list : defMapEntry.getValue() ){
				addDefinitions(list, allocator, newParameters, miscParameters);
			}
		}

		// For example, explicit index 3 plus one allocated index 1 give maxIndex 3. The list then
		// holds 4 slots, with slots 0 and 2 left null. With no definitions, maxIndex stays -1 and
		// nothing is added.
		int maxIndex = -1;
		
		//--- first find max int.
		for( ParameterDefinition def : newParameters.values() ){
			Integer addedNum=def.getBaseParameterIndex();
			Integer fromDefault = def.getUnassignedIndex();
			if( addedNum != null && addedNum>maxIndex){
				maxIndex = addedNum;
			}
			else if( fromDefault!= null && fromDefault>maxIndex){
				maxIndex = fromDefault;
			}
		}
		//--- make a list full of null first
		for( int i=0; i<=maxIndex; ++i){
			parameterDefinitions.add(null);
		}

		// Explicit indexes take precedence over allocated ones when each definition is placed.
		for( ParameterDefinition def : newParameters.values() ){
			Integer addedNum=def.getBaseParameterIndex();
			Integer fromDefault = def.getUnassignedIndex();
			if( addedNum != null ){
				parameterDefinitions.set(addedNum,def);
			}
			else if( fromDefault!= null ){
				parameterDefinitions.set(fromDefault,def);
			}
		}
	}
			
	private static void addDefinitions( List<ParameterDefinition> definitions,
			IndexAllocator nextAvailableId, Map<String, ParameterDefinition> newParameters,
			Map<ParameterDefinition, List<SubParameterDefinition>> miscParameters) {

		for( ParameterDefinition def : definitions ){
			String loaderName = def.getLoaderName();
			Integer baseParameterIndex = def.getBaseParameterIndex();
			String baseParameter = def.getBaseParameter();
			String subParameter = def.getSubParameter();
			String siUnits = def.getSiUnits();
			String englishUnits = def.getEnglishUnits();
			if( def.hasSubParameter() ){
				// sub parameters are grouped under their base parameter
				ParameterDefinition miscMainParameter = newParameters.get(baseParameter.toUpperCase());
				if( miscMainParameter == null ){
					// The first sub-parameter seen for a base name creates the base entry. It
					// carries that sub-parameter's loader, index and units, but no sub-name.
					miscMainParameter = new ParameterDefinition(loaderName, baseParameterIndex, baseParameter, null, siUnits, englishUnits);
					newParameters.put(baseParameter.toUpperCase(), miscMainParameter);
					if( baseParameterIndex==null ){
						miscMainParameter.setUnassignedIndex(nextAvailableId.next());
					}
				}
				List<SubParameterDefinition> subDefinitions = miscParameters.get(miscMainParameter);
				if( subDefinitions == null ){
					subDefinitions = new ArrayList<SubParameterDefinition>();
					subDefinitions.add(new SubParameterDefinition(baseParameter, subParameter, siUnits, englishUnits));
					miscParameters.put(miscMainParameter, subDefinitions);
				}
				else{
					SubParameterDefinition match = null;
					for( SubParameterDefinition candidate : subDefinitions ){
						// Existing sub-parameters are matched case-insensitively on both the base
						// and the sub name. A match is updated, and a new pair is appended.
						if( candidate.getBaseParameter().equalsIgnoreCase(baseParameter) ){
							if( candidate.getSubParameter().equalsIgnoreCase(subParameter) ){
								match = candidate;
								break;
							}
						}
					}
					if( match == null ){
						subDefinitions.add(new SubParameterDefinition(baseParameter,subParameter,siUnits,englishUnits));
					}
					else{
						match.updateDefinition(def);
					}
				}
			}
			else{
				ParameterDefinition mainParameter = newParameters.get(baseParameter.toUpperCase());
				if( mainParameter != null ) { 
					mainParameter.updateDefinition(def);
				}
				else{
					// A new plain definition is stored as it is and receives a free index only
					// when it has no explicit one.
					newParameters.put(baseParameter.toUpperCase(), def);
					if( baseParameterIndex == null ){
						def.setUnassignedIndex(nextAvailableId.next());
					}
				}
			}
		}
	}
}
