/*
 * Creates holders for a dispense assembly and wires each one in: a subclass makes the instance,
 * then assemble sets the group as its ingredient type, adds its pump to the nozzle when there is
 * one, and appends it to the assembly under that group. Batch builds take names and pumps from
 * cursors that advance once per holder, chain consecutive holders, and can move them to given
 * indexes in the group's list. A name cursor must be set before a batch build, since it is read
 * with no null check; without a pump cursor each holder gets a null pump.
 */
package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractHolderBuilder<T extends Holder> {

	public interface BuilderIterator<T> {

		T getValue();

		void tick();
	}

	public static class ArrayBuilderIterator<T> implements BuilderIterator<T> {

		private final T[] arr;
		/**
		 * Starts at 0 with no bounds check, so reading past the last element throws.
		 */
		private int idx;

		public ArrayBuilderIterator( T[] arr ) {this.arr = arr;}

		public T getValue() {return arr[idx];}

		public void tick() {idx++;}
	}

	public static class ListBuilderIterator<T> implements BuilderIterator<T> {

		private final List<T> list;
		private int idx;

		public ListBuilderIterator( List<T> list ) {this.list = list;}

		public T getValue() {return list.get(idx);}

		public void tick() {idx++;}
	}

	private final DispenseAssembly assembly;
	private final Nozzle nozzle;
	/**
	 * Build never reads these; it only ticks each once per holder, after the name and pump
	 * cursors, keeping them in step with the name cursor.
	 */
	private final List<BuilderIterator<?>> iterators = new ArrayList<>();
	private BuilderIterator<String> nameIter;
	private BuilderIterator<? extends Pump<?>> pumpIter;

	public AbstractHolderBuilder( DispenseAssembly assembly, Nozzle nozzle ) {
		this.assembly = assembly;
		this.nozzle = nozzle;
	}

	/**
	 * Names are the prefix plus a counter: prefix T, start 1, step 2 gives T1, T3, T5.
	 */
	public void setNameIterator( String prefix, int start, int step ) {
		setNameIterator(new BuilderIterator<String>() {
			private int n = start;

			public String getValue() {return prefix + n;}

			public void tick() {n += step;}
		});
	}

	public void setIncrementNameIterator( String prefix, int start ) {setNameIterator(prefix, start, 1);}

	public void setDecrementNameIterator( String prefix, int start ) {setNameIterator(prefix, start, -1);}

	public void setNameIterator( BuilderIterator<String> nameIter ) {this.nameIter = nameIter;}

	public void setNameIterator( String... names ) {setNameIterator(new ArrayBuilderIterator<>(names));}

	public void setPumpIterator( List<? extends Pump<?>> pumps ) {setPumpIterator(pumps, 0, 1);}

	/**
	 * Start 1, step 2 picks elements 1, 3, 5; running past the end of the list makes get throw.
	 */
	public void setPumpIterator( List<? extends Pump<?>> pumps, int start, int step ) {
		setPumpIterator(new BuilderIterator<Pump<?>>() {
			private int idx = start;

			public Pump<?> getValue() {return pumps.get(idx);}

			public void tick() {idx += step;}
		});
	}

	public void setPumpIterator( BuilderIterator<? extends Pump<?>> pumpIter ) {this.pumpIter = pumpIter;}

	public void addIterator( BuilderIterator<?> iter ) {iterators.add(iter);}

	/**
	 * A null group places the holder with the assembly's default holders.
	 */
	public T build( String name, Pump<?> pump ) {return build(name, pump, null);}

	public T build( String name, Pump<?> pump, String group ) {return assemble(name, pump, group);}

	/**
	 * The single-holder forms name the holder after its group; pos is the holder's index in the
	 * assembly's list of that group.
	 */
	public T buildWater( Pump<?> pump ) {return build(Holder.WATER, pump, Holder.WATER);}

	public T buildWater( Pump<?> pump, int pos ) {return place(buildWater(pump), Holder.WATER, pos);}

	public T buildCarb( Pump<?> pump ) {return build(Holder.CARB, pump, Holder.CARB);}

	public T buildCarb( Pump<?> pump, int pos ) {return place(buildCarb(pump), Holder.CARB, pos);}

	public T buildNutritive( Pump<?> pump ) {return build(Holder.NS, pump, Holder.NS);}

	public T buildNutritive( Pump<?> pump, int pos ) {return place(buildNutritive(pump), Holder.NS, pos);}

	public T buildNonNutritive( Pump<?> pump ) {return build(Holder.NNS, pump, Holder.NNS);}

	public T buildNonNutritive( Pump<?> pump, int pos ) {return place(buildNonNutritive(pump), Holder.NNS, pos);}

	public T buildMacro( Pump<?> pump ) {return build(Holder.MACROS, pump, Holder.MACROS);}

	/**
	 * Builds count holders, taking names and pumps from the configured cursors.
	 * The holders built in one call are chained through next and prev.
	 */
	public List<T> build( int count ) {return build(count, null);}

	public List<T> build( int count, String group ) {
		List<T> list = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			T holder = build(nameIter.getValue(), pumpIter == null ? null : pumpIter.getValue(), group);
			// Only holders from this call are chained; the first one's prev is left as it was.
			if (i > 0) {
				list.get(i - 1).setNext(holder);
				holder.setPrev(list.get(i - 1));
			}
			list.add(holder);
			nameIter.tick();
			if (pumpIter != null) pumpIter.tick();
			iterators.forEach(BuilderIterator::tick);
		}
		return list;
	}

	public List<T> build( int count, String group, int pos ) {
		List<T> list = build(count, group);
		// Holders land at consecutive indexes: with a group list of [A], building X and Y at pos 0
		// gives [A, X, Y], then [X, A, Y], then [X, Y, A].
		for (int i = 0; i < list.size(); i++) place(list.get(i), group, pos + i);
		return list;
	}

	public List<T> buildMicros( int count, int pos ) {return build(count, Holder.MICROS, pos);}

	/**
	 * Makes the holder, sets its ingredient type to the group, adds its pump to the nozzle and the
	 * holder to the assembly under the group.
	 */
	public T assemble( String name, Pump<?> pump, String group ) {
		T holder = getHolderInstance(assembly, name, pump);
		// A null group leaves the ingredient type null as well.
		holder.setIngType(group);
		if (pump != null) nozzle.add(pump);
		assembly.addHolder(holder, group);
		return holder;
	}

	private T place( T holder, String group, int pos ) {
		// Edits the assembly's stored list in place, removing the holder that assemble appended
		// before inserting it, so it is never listed twice; pos must lie between 0 and the list
		// size after removal, or add throws.
		List<Holder> holders = assembly.getHoldersByGroup(group);
		holders.remove(holder);
		holders.add(pos, holder);
		return holder;
	}

	public abstract T getHolderInstance( Assembly assembly, String name, Pump<?> pump );
}
